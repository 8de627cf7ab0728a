/*
 * Declares the three roles of the order-show screen. The presenter takes ids and a token from the
 * screen and passes them, with an OnLoadListener, to the model. The model reports the raw response
 * text back, and the presenter parses it into beans and hands them to the matching View method.
 */
package com.daldevia.ui.ordershow;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.HomeTopBanners;
import com.daldevia.data.bean.OrderShow;
import com.daldevia.data.bean.UserStats;

public class OrderShowContract {

    interface Model {
        // 晒单详情数据请求
        void getOrderDetailsData(OnLoadListener onLoadListener, String order_id, String userid, String token);

        // 滚动banner的请求
        void getOrderShowRoll(OnLoadListener onLoadListener, String cityid, String page, int limit);

        // 用户统计数据的请求
        void getUserStats(OnLoadListener onLoadListener, String userid, String token);
    }

    interface View extends BaseView {

        void initOrderDetailsData(OrderShow orderShow);

        void initTitleBar();

        void initOrderShowRoll(HomeTopBanners homeTopBanners);

        void getUserStats(UserStats userStats);
    }

    /**
     * start and onDestroy come from BasePresenter; the presenter's start sets up the title bar.
     */
    interface Presenter extends BasePresenter {

        void initOrderDetailsData(String order_id, String userid, String token);

        void initOrderShowRoll(String city_id, String page);

        void getUserStats(String userid, String token);
    }
}
