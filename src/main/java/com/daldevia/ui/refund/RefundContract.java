/*
 * Groups the three refund-list roles: the Model fetches orders and reports through OnLoadListener,
 * the Presenter calls it and forwards the parsed result, and the View shows the result or the
 * failure.
 */
package com.daldevia.ui.refund;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.MineOrders;

public class RefundContract {
    interface Model {
        void getUserOrders(OnLoadListener onLoadListener, String userid, String token, int status, int page, int limit);
    }

    interface View extends BaseView {

        void initTitleBar();

        void initRefundOrder(MineOrders mineOrders, boolean isRefresh);

        void initFailed();
    }

    interface Presenter extends BasePresenter {

        /**
         * isRefresh is not sent to the Model; it is handed back to the View together with the
         * result.
         */
        void getRefundOrdersData(String userid, String token, int status, int page, int limit, boolean isRefresh);
    }
}
