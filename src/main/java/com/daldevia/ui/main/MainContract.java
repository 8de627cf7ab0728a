/*
 * Declares the three roles of the main screen. Presenter methods start requests, View methods
 * receive the parsed results, and Model methods load data and report back through an
 * OnLoadListener. Each of the five operations has a same-named method in all three, and the Model
 * version takes the listener first.
 */
package com.daldevia.ui.main;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BingLocation;
import com.daldevia.data.bean.City;
import com.daldevia.data.bean.GoogleLocation;
import com.daldevia.data.bean.MapquestRoute;

import java.util.HashMap;

public class MainContract {

    /**
     * Implemented by MainPresenter, which MainActivity calls for country code, city id and
     * geocoding lookups.
     */
    interface Presenter extends BasePresenter {

        void getCountryCode();

        void getCityID(HashMap<String, String> params);

        void getBingLocation(HashMap<String, String> params, String appid);

        void getGoogleLocation(HashMap<String, String> params);

        void getMapQuestLocation(HashMap<String, String> params);

    }

    /**
     * MainActivity implements these callbacks, each receiving the result of the same-named
     * Presenter request.
     */
    interface View extends BaseView{

        void getCountryCode(String response);

        void getCityID(City response);

        void getBingLocation(BingLocation bingLocation);

        void getGoogleLocation(GoogleLocation googleLocation);

        void getMapQuestLocation(MapquestRoute mapquestRoute);
    }

    /**
     * The listener argument is how results reach the presenter, which then calls the View.
     */
    interface Model {

        void getCountryCode(OnLoadListener onLoadListener);

        void getCityID(OnLoadListener onLoadListener, HashMap<String, String> params);

        void getBingLocation(OnLoadListener onLoadListener, HashMap<String, String> params, String appid);

        void getGoogleLocation(OnLoadListener onLoadListener,HashMap<String, String> params);

        void getMapQuestLocation(OnLoadListener onLoadListener,HashMap<String, String> params);
    }
}
