/*
 * Defines the three roles of the login screen's model–view–presenter split. The Presenter takes
 * credentials or parameter maps from the View and hands them to the Model along with an
 * OnLoadListener. It then reports parsed NormalLogin or WxLoginData results, or a failure, back
 * through the View.
 */
package com.daldevia.ui.login;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.NormalLogin;
import com.daldevia.data.bean.WxLoginData;

import java.util.HashMap;
import java.util.Map;

public class LoginContract {

    interface Model {
        /**
         * Implementations return nothing; the raw response text or an error string arrives later
         * through the listener.
         */
        void NormalLofin(OnLoadListener listener, Map<String, String> params);
        void WxLogin(OnLoadListener listener, HashMap<String, String> params);
        void WxLoginData(OnLoadListener listener,HashMap<String, String> params);

    }

    interface View extends BaseView {
        void initTitleBar();
        void normalLogin(NormalLogin normalLogin);
        void LoginFailed();
        void WxLogin(NormalLogin normalLogin);
        void WxLoginData(WxLoginData wxLoginData);


    }

    interface Presenter extends BasePresenter {
        void normalLogin(String Account,String Pwd);
        void wxLogin(HashMap<String, String> params);
        void WxLoginData(HashMap<String, String> params);
    }
}
