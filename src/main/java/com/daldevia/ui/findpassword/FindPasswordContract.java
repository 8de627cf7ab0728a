/*
 * Defines the roles of the find-password flow: Model sends two requests and reports through an
 * OnLoadListener, Presenter builds their parameter maps, and View gets each parsed BaseBean or one
 * failure callback that both requests share.
 */
package com.daldevia.ui.findpassword;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;

import java.util.Map;

public class FindPasswordContract {
    interface Model{
        void findPassword(OnLoadListener onLoadListener, Map<String, String> params);

        void findSendCode(OnLoadListener onLoadListener, Map<String, String> params);

    }

    interface View extends BaseView {
        void findPassword(BaseBean baseBean);

        void findSendCode(BaseBean baseBean);

        void findPasswordFailed();
    }

    interface Presenter extends BasePresenter{
        void findPassword(String mobile, String code, String newPassword);

        void findSendCode(String mobile);
    }
}
