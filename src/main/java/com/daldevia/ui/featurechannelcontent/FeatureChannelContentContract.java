/*
 * Holds the three interfaces of the screen. The View asks the Presenter for data, the Presenter
 * passes the request to the Model, the Model reports raw results through an OnLoadListener, and
 * the View gets the parsed bean together with an isRefresh flag that chooses between replacing and
 * appending.
 */
package com.daldevia.ui.featurechannelcontent;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.ActivityFeaturesBean;
import com.daldevia.data.bean.RecommendationGroup;

public class FeatureChannelContentContract {

    interface Presenter extends BasePresenter {

        void getDiscoveryData(int type, String city, int page, int limit, boolean isRefresh);

        void getRecommendationsGroupDesc(String groupid,int page,int limit,boolean isRefresh);
    }

    interface View extends BaseView {

        void initListData(ActivityFeaturesBean activityFeaturesBean, boolean isRefresh);

        void getRecommendationsGroupDesc(RecommendationGroup recommendationGroup, boolean isRefresh);
    }

    interface Model {

        /**
         * Model methods take no isRefresh flag; the presenter keeps it for the reply.
         */
        void getDiscoveryData(OnLoadListener listeners, int type, String city, int page, int limit);

        void getRecommendationsGroupDesc(OnLoadListener listeners, String groupid, int page, int limit);
    }
}
