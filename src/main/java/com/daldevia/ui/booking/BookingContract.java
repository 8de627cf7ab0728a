/*
 * Groups the three roles of the booking screen. The View receives the title setup, merchant hours
 * and booking result, the Presenter takes the merchant lookup and the booking submission, and the
 * Model performs both requests and reports back through an OnLoadListener.
 */
package com.daldevia.ui.booking;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MerchantInformation;

import java.util.HashMap;
import java.util.Map;

public class BookingContract {
    interface View extends BaseView {

        void initTitleBar();

        void initMerchantInformation(MerchantInformation information);


        void initOrderBooking(BaseBean baseBean);

    }

    interface Presenter extends BasePresenter {
        void initMerchantInformation(String mchid, HashMap<String, String> params);

        void initOrderBooking(int orderid, Map<String, String> map);
    }

    interface Model {
        void getMerchantInformation(OnLoadListener onLoadListener, String mchid, HashMap<String, String> params);

        void postOrderBooking(OnLoadListener onLoadListener, int orderid, Map<String, String> map);
    }

}
