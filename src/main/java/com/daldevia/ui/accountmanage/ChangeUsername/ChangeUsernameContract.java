/*
 * Declares the three MVP roles for the nickname change: the view calls Presenter.changeUsername,
 * the presenter passes the params to Model.changeUsername together with an OnLoadListener, and the
 * outcome comes back through the View's changeUsername or changeUsernameFailed.
 */
package com.daldevia.ui.accountmanage.ChangeUsername;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;

import java.util.Map;

public class ChangeUsernameContract {
    interface Model {
        void changeUsername(OnLoadListener onLoadListener, Map<String, String> params);
    }

    interface Presenter extends BasePresenter {
        void changeUsername(Map<String, String> params);
    }

    interface View extends BaseView {
        void changeUsername(BaseBean baseBean);

        void changeUsernameFailed();
    }
}
