/*
 * Groups the three roles of the coupons screen: the View shows results or a failure, the Presenter
 * turns user actions into requests, and the Model makes the network calls and reports the raw
 * response text through an OnLoadListener.
 */
package com.daldevia.ui.coupons;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.Coupons;

import java.util.HashMap;

public class CouponsContract {
    interface View extends BaseView {
        void initTitleBar();
        void initCoupons(Coupons coupons);
        void initFailed();
    }

    interface Presenter extends BasePresenter {
        void getCoupons(String userid, String token);
        void deletCoupons(String userid,HashMap<String, String> params);
    }

    interface Model {
        void getCouponsData(OnLoadListener onLoadListener, String userid, String token);
        void deleteCoupons(String userid,HashMap<String, String> params,OnLoadListener onLoadListener);
    }
}
