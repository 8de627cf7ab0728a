/*
 * Declares the roles of the order screen. The model fetches paged orders and posts deletions
 * through an OnLoadListener. The presenter takes the activity's requests, and the view receives
 * loaded pages, failures and deletion results.
 */
package com.daldevia.ui.order;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MineOrders;

public class OrderContract {
    interface Model {
        void getUserOrders(OnLoadListener listener, String userId, String token, int type, int startPage, int pageSize);

        void postDeleteOrderDiscards(OnLoadListener listener, String orderId, String userId, String token);
    }

    interface View extends BaseView {
        void initOrderContent(MineOrders message, boolean isRefresh);

        void initOrderFailed();

        /**
         * deletePosition echoes the position given to the presenter's initDeleteOrderDiscards, so
         * the view can match each reply to its pending deletion.
         */
        void initDeleteOrderDiscards(BaseBean message, int deletePosition);
    }

    interface Presenter extends BasePresenter {
        void getOrdersData(String userId, String token, int type, int startPage, int pageSize, boolean isRefresh);

        void initDeleteOrderDiscards(String orderId, String userId, String token, int position);
    }
}
