/*
 * Declares the model, view and presenter roles of the order-list screen. The model reports results
 * through an OnLoadListener, the presenter calls the model and turns replies into beans, and the
 * view gets those beans back.
 */
package com.daldevia.ui.order.pendinguse;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MineOrders;

public class UseContract {
    interface Model {
        /**
         * The result comes back through the listener rather than a return value, so every
         * implementation is callback based.
         */
        void getOrdersData(OnLoadListener onLoadListener, String userid, String token, int type, int page, int limit);

        void postDeleteOrderDiscards(OnLoadListener onLoadListener, String id, String userId, String token);
    }

    interface View extends BaseView{
        void getOrdersData(MineOrders mineOrders, boolean isRefresh);

        /**
         * The position is the one passed to the presenter's delete call, returned so the view can
         * match the reply to its row.
         */
        void initDeleteOrderDiscards(BaseBean message, int position);

        void initOrderFailed();

        void initTitleBar();
    }

    interface Presenter extends BasePresenter {
        /**
         * isRefresh is not sent to the model; the presenter keeps it and returns it with the
         * result so the view can choose between replacing and appending.
         */
        void getOrdersData(String userid, String token, int type, int page, int limit,boolean isRefresh);

        void initDeleteOrderDiscards(String id, String userId, String token, int position);
    }
}
