/*
 * Defines the three roles of the discovery feature list: the model fetches a page of data, the
 * presenter asks for it, and the view receives the parsed result or an error.
 */
package com.daldevia.ui.discovery;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.ActivityFeaturesBean;

public class DiscoveryContract {

    interface Model {
        void getDiscoveryData(OnLoadListener onLoadListener, int type, String cityid, int page, int limit);
    }

    public interface View extends BaseView {
        void initFeatureChannel(ActivityFeaturesBean beanData, boolean isRefresh);
        void onRequestError();
    }

    interface Presenter extends BasePresenter {
        /**
         * isRefresh tells the view whether the result replaces its list or is appended to it.
         */
        void initFeatureChannel(int type, String cityid, int pages, int limit, boolean isRefresh);
    }
}
