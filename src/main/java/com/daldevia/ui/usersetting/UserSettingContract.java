/*
 * Declares the settings screen's roles. Only the view has a method, initTitleBar, and the model is
 * empty.
 */
package com.daldevia.ui.usersetting;

import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;

/**
 * 这里是（用户界面）契约的地方
 */

public class UserSettingContract {
    interface Presenter extends BasePresenter {

    }
    interface Model {
        //整个设置界面暂时都有Activity完成
    }
    interface View extends BaseView {
        void initTitleBar();
    }
}
