/*
 * Groups the roles of one withdrawal screen: the view gets parsed results or a failure signal, the
 * presenter takes ids and form fields from the view, and the model makes the two network calls and
 * reports back through an OnLoadListener.
 */
package com.daldevia.ui.withdrawcash.zfb;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.UserStats;

import java.util.Map;

public class ZFBContract {

    public interface View extends BaseView {
        void initUserStatsData(UserStats userStats);
        void initWithdrawData(BaseBean baseBean);
        void initFailed();
    }

    public interface Presenter extends BasePresenter {
        void initUserStatsData(String userid, String token);
        void initWithdrawData(String userid, Map<String,String> maps);

    }

    interface Model {
        void getUserStatsData(OnLoadListener loadListener, String userId, String token);
        void postWithdrawData(OnLoadListener loadListener, String userId, Map<String,String> maps);
    }


}
