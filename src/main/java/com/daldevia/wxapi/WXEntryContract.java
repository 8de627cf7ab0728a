/*
 * Declares the three roles of this login flow: the presenter takes request parameters, the model
 * sends them and reports through an OnLoadListener, and the view receives the parsed NormalLogin.
 */
package com.daldevia.wxapi;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.NormalLogin;

import java.util.HashMap;

public class WXEntryContract {


    interface View extends BaseView {
        void WxLogin(NormalLogin login);
    }

    interface Presenter extends BasePresenter {
        void wxLogin(HashMap<String, String> params);
    }


    interface Model {
        void WxLogin(OnLoadListener onLoadListener, HashMap<String, String> params);
    }


}
