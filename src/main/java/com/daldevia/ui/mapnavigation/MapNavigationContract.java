/*
 * Defines the route-planning roles for three services: Bing, Google and MapQuest. Each presenter
 * method has a model counterpart that takes an extra leading OnLoadListener. The view receives
 * either a parsed route bean for the matching service or a single loadFailure() call for any of
 * them.
 */
package com.daldevia.ui.mapnavigation;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BingRoute;
import com.daldevia.data.bean.GoogleRoute;
import com.daldevia.data.bean.MapquestRoute;

import java.util.HashMap;

public class MapNavigationContract {
    interface View extends BaseView {
        void getBingRoutePlann(BingRoute bingRoute);
        void getGoogleRoutePlann(GoogleRoute googleRoute);
        void getMapQuestRoutePlann(MapquestRoute mapquestRoute);
        /**
         * This one failure callback is shared by all three route services, so the view cannot tell
         * which request failed.
         */
        void loadFailure();
    }

    interface Presenter extends BasePresenter {
        /**
         * travelMode is passed through to the model, which uses it as the path segment of the Bing
         * Routes request.
         */
        void getBingRoutePlann(HashMap<String, String> map,String travelMode);
        void getGoogleRoutePlann(HashMap<String, String> map);
        void getMapQuestRoutePlann(HashMap<String, String> map);
    }

    interface Model {
        void getBingRoutePlann( OnLoadListener listener,HashMap<String, String> map,String travelMode);
        void getGoogleRoutePlann( OnLoadListener listener,HashMap<String, String> map);
        void getMapQuestRoutePlann( OnLoadListener listener,HashMap<String, String> map);
    }
}
