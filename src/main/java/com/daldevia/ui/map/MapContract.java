/*
 * Declares the view, presenter and model roles for the map screen. The presenter takes a request
 * map, the model returns the raw result through an OnLoadListener, and the view receives the
 * parsed Merchants.
 */
package com.daldevia.ui.map;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.Merchants;

import java.util.HashMap;

public class MapContract {


    interface View extends BaseView {
        void initMerchants(Merchants merchants);
    }

    interface Presenter extends BasePresenter {
        void initMerchants(HashMap<String, String> map);
    }

    interface Model {
        /**
         * The listener comes first and the map second, the same order MapModel passes to the API's
         * getMerchants.
         */
        void getMerchants(OnLoadListener listener,HashMap<String, String> map);
    }
}
