/*
 * Declares the three roles of the merchant screen: the presenter asks the model for static filter
 * data, a merchant list and popular merchants, the model reports back through an OnLoadListener,
 * and the presenter hands the parsed beans to the view.
 */
package com.daldevia.ui.merchants;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.MerchantStaticFilter;
import com.daldevia.data.bean.Merchants;
import com.daldevia.data.bean.PopularMerchants;

import java.util.HashMap;

public class MerchantsContract {

    interface Model {

        void getMerchantStaticFilter(OnLoadListener onLoadListener);

        /**
         * The map holds request parameters that the model forwards unchanged to the API call.
         */
        void getMerchants(OnLoadListener onLoadListener, HashMap<String, String> map);

        void getPopularMerchantDetail(OnLoadListener onLoadListener, String addrCode, String longitude,
                                      String latitude, int reqCnt);
    }

    interface View extends BaseView {

        void initMerchantStaticFilter(MerchantStaticFilter merchantStaticFilter);

        void initMerchants(Merchants merchants, boolean isInit);

        void initLikeMerchant(PopularMerchants popularMerchants);
    }

    interface Presenter extends BasePresenter {

        void initMerchantStaticFilter();

        void initMerchants(HashMap<String, String> map, boolean isInit);

        void initLikeMerchant(String addrCode, String longitude, String latitude, int reqCnt);
    }
}
