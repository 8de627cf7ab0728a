/*
 * Declares the view, presenter and model interfaces for an order list screen. The view shows a
 * title bar, order results and failures, the presenter requests a page of orders with a refresh
 * flag, and the model performs the listener-based fetch.
 */
package com.daldevia.ui.order.pendingevaluate;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.MineOrders;

public class EvaluateContract {
    interface View extends BaseView {
        void initTitleBar();

        void getOrdersData(MineOrders commodityBean, boolean isRefresh);

        void initOrderFailed();
    }

    interface Presenter extends BasePresenter {

        void getOrdersData(String userid, String token, int type, int page, int limit, final boolean isRefresh);
    }


    interface Model {

        void getOrdersData(OnLoadListener listener, String userid, String token, int type, int page, int limit);
    }
}
