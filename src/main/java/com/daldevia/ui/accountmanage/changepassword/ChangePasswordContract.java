/*
 * Groups the Model, View and Presenter roles for a password change: the View passes a request map
 * to Presenter.rePwd, the Presenter hands it to Model.rePwdCommit with a listener, and results
 * return through rePwdResult or rePwdFailed.
 */
package com.daldevia.ui.accountmanage.changepassword;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;

import java.util.Map;

public class ChangePasswordContract {

    interface Model{

        void rePwdCommit(OnLoadListener onLoadListener, Map<String, String> map);
    }

    interface View extends BaseView {

        void rePwdResult(BaseBean baseBean);

        void rePwdFailed();
    }

    interface Presenter extends BasePresenter {

        void rePwd(Map<String, String> map);
    }
}
