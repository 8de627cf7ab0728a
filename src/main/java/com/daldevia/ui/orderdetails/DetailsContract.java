/*
 * Declares the view, model and presenter roles of the order details screen, which loads one order
 * and can delete it, each request keyed by order id, user id and token. The model reports raw
 * results through OnLoadListener and the presenter maps them to the view callbacks.
 */
package com.daldevia.ui.orderdetails;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.OrderDetail;

public class DetailsContract {
    interface View extends BaseView {
        void initOrderData(OrderDetail orderDetail);

        void initFailed();

        void initDeleteOrderDiscards(BaseBean baseBean);

        void initTitleBar();
    }

    interface Model {
        void getOrderDetailsData(OnLoadListener loadListener, String orderid, String userid, String token);

        void postDeleteOrderDiscards(OnLoadListener listener, String orderid, String userid, String token);

    }

    interface Presenter extends BasePresenter {
        void initOrderDetailsData(String orderid, String userid, String token);

        void initDeleteOrderDiscards(String orderid, String userid, String token);
    }
}
