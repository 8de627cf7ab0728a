/*
 * Groups the three roles of the binding-mobile screen. View sets up the screen and renders server
 * replies, Presenter takes user requests, and Model makes the network calls and reports back
 * through an OnLoadListener.
 */
package com.daldevia.ui.accountmanage.bindingmobile;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;

import java.util.Map;

public class MobileContract {
    interface View extends BaseView {
        void initTitleBar();

        void initBtnBinding();

        void initBingMobile(BaseBean baseBean);

        void initGetCaptcha(BaseBean baseBean);
    }

    interface Presenter extends BasePresenter {
        void initCaptcha(Map<String, String> map);

        void postBindingMobile (Map<String,String> map);

    }

    /**
     * Each Model method takes the listener first and the request parameters second.
     */
    interface Model {

        void postBindingMobile(OnLoadListener onLoadListener, Map<String, String> map);

        void getCaptchaData(OnLoadListener onLoadListener, Map<String, String> map);
    }

}
