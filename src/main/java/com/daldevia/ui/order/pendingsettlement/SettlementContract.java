/*
 * Groups the three roles of the order list screen. Model sends the network requests and reports to
 * an OnLoadListener. Presenter takes the view's requests, and View receives the results and
 * failures.
 */
package com.daldevia.ui.order.pendingsettlement;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MineOrders;

public class SettlementContract {

    interface Model {
        void getOrdersData(OnLoadListener onLoadListener,String userid,String token,int type ,int page,int limit);

        void postDeleteOrderDiscards(OnLoadListener onLoadListener,String orderid,String userid,String token);
    }

    interface View extends BaseView {
        /**
         * isRefresh tells the view whether to replace the list or append to it.
         */
        void getOrdersData(MineOrders mineOrders,boolean isRefresh);

        /**
         * The activity expects the position given to Presenter.initDeleteOrderDiscards to come
         * back here unchanged, and uses it as its lookup key.
         */
        void initDeleteOrderDiscards(BaseBean message,int position);

        void initOrderFailed();

        void initTitleBar();
    }

    interface Presenter extends BasePresenter {
        void getOrdersData(String userid, String token, int type, int page, int limit,boolean isRefresh);

        void initDeleteOrderDiscards(String orderid, String userid, String token,int position);
    }
}
