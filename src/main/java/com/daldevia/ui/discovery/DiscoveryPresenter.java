/*
 * Connects the discovery view to DiscoveryModel. For each request it parses the returned JSON into
 * an ActivityFeaturesBean and routes it by its code. Code 0 goes to the view with the caller's
 * isRefresh flag, code 401 and transport failures go to onRequestError, and any other code shows
 * its message in a toast. onDestroy drops the view, so replies that arrive later skip it.
 */
package com.daldevia.ui.discovery;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.ActivityFeaturesBean;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

public class DiscoveryPresenter implements DiscoveryContract.Presenter {
    DiscoveryContract.View discoveryView;
    DiscoveryContract.Model discoveryModel;

    public DiscoveryPresenter(DiscoveryContract.View homeView) {
        this.discoveryView = homeView;
        discoveryModel = new DiscoveryModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        if (discoveryView != null) {
            // After this, every callback below checks for null and leaves the view alone.
            discoveryView = null;
        }
    }

    @Override
    public void initFeatureChannel(int type, String cityid, int page, int limit, final boolean isRefresh) {
        discoveryModel.getDiscoveryData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadSucessed(String result) {
                ActivityFeaturesBean activityFeaturesBean = GsonTools.changeGsonToBean(result, ActivityFeaturesBean.class);
                // The code field picks the path; for example, a 401 reply ends the view's loading
                // indicators without changing its list.
                if (activityFeaturesBean.code == 0) {
                    if (discoveryView != null) discoveryView.initFeatureChannel(activityFeaturesBean,isRefresh);
                } else if (activityFeaturesBean.code == 401) {
                    if (discoveryView != null) discoveryView.onRequestError();
                } else {
                    ToastUtil.showLong(activityFeaturesBean.msg);
                }
            }

            @Override
            public void onLoadFailed(String error) {
                if (discoveryView != null) discoveryView.onRequestError();
                Log.e("initFeatureChannel", "presentererror:" + error);
            }
        }, type, cityid, page, limit);
    }

}
