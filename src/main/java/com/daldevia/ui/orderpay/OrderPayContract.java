/*
 * Declares the three roles behind the payment screen. The model runs the network calls and reports
 * raw text to a listener, the presenter turns that text into parsed beans, and the view shows
 * them. Each presenter method is paired with a model method and a view callback of matching
 * purpose, and payFailure is the shared error path for both pay calls.
 */
package com.daldevia.ui.orderpay;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.OrderDetail;
import com.daldevia.data.bean.PayByJD;
import com.daldevia.data.bean.PayByWx;
import com.daldevia.data.bean.PaymethodBean;

import java.util.HashMap;

public class OrderPayContract {
    interface Model{
        void getMerchantPaymenthods(OnLoadListener listener, String mchid, int ordertype);
        void payByWx(OnLoadListener listener, HashMap<String, String> params);
        void payByJD(OnLoadListener listener, HashMap<String, String> params);
        void getOrderDetail(OnLoadListener listener, String orderid, String token, String userid);

    }
    interface View extends BaseView {
        void initMerchantPaymethod(PaymethodBean data);
        void payByWx(PayByWx data);
        void payFailure();
        void payByJD(PayByJD data);
        void getOrderDetail(OrderDetail data);
    }

    interface Presenter extends BasePresenter {
        void initMerchantPaymethod(String mchid, int ordertype);
        void payByWx(HashMap<String, String> params);
        void payByJD(HashMap<String, String> params);
        void getOrderDetail(String orderid, String token, String userid);
    }
}
