/*
 * Declares the wallet screen's roles. The View shows the title bar, the stats or a failure. The
 * Presenter takes a user id and token, and the Model fetches the stats and reports through an
 * OnLoadListener callback.
 */
package com.daldevia.ui.minewallet;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.UserStats;

/**
 * 钱包Contract
 */

public class WalletContract {
    interface View extends BaseView{

        void initTitleBar();

        //获取个人中心相关统计数据
        void initUserStatsData(UserStats userStats);

        void initFailed();
    }

    interface Presenter extends BasePresenter{

        //获取个人中心相关统计数据
        void initUserStatsData(String customerId, String token);
    }


    interface Model{

        //获取个人中心相关统计数据
        void getUserStatsData(OnLoadListener loadListener, String customerId, String token);
    }

}
