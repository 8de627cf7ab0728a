/*
 * Groups the three roles of the registration screen: the model makes the captcha and register
 * requests and reports through an OnLoadListener. The presenter takes request maps from the view.
 * The view receives the title bar setup, the captcha reply and network failures.
 */
package com.daldevia.ui.register;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;

import java.util.Map;

public class RegisterContract {
    interface Model {
        void getCaptchaData(OnLoadListener onLoadListener, Map<String, String> mapData);

        void postRegisterData(OnLoadListener onLoadListener, Map<String, String> map);
    }

    interface View extends BaseView {
        void initTitleBar();

        void initGetCaptcha(BaseBean baseBean);

        void netconnectFailed();

    }

    interface Presenter extends BasePresenter {
        void initCaptcha(Map<String, String> mobileMap);

        void initRegisterData(Map<String,String> map);

    }
}
