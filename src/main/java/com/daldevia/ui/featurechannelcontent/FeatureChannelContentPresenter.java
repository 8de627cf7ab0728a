/*
 * Connects the view to the model for both list requests. Each request method passes the call to
 * the model with a listener that captures isRefresh, parses the returned JSON into a bean with
 * GsonTools and hands it to the view. Discovery results are checked here: code 0 goes to the view,
 * and any other code shows the response's msg as a toast. Recommendation results go to the view
 * unchecked, and the view tests the code itself. onDestroy drops the view and model references.
 */
package com.daldevia.ui.featurechannelcontent;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.ActivityFeaturesBean;
import com.daldevia.data.bean.RecommendationGroup;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

public class FeatureChannelContentPresenter implements FeatureChannelContentContract.Presenter {

    FeatureChannelContentContract.View featureChannelView;
    FeatureChannelContentContract.Model featureChannelModel;

    public FeatureChannelContentPresenter(FeatureChannelContentContract.View featureChannelModelView) {
        this.featureChannelView = featureChannelModelView;
        // Each presenter creates its own model.
        this.featureChannelModel = new FeatureChannelContentModel();
    }

    @Override
    public void getDiscoveryData(int type, String city, int page, int limit, final boolean isRefresh) {
        featureChannelModel.getDiscoveryData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                ActivityFeaturesBean activityFeaturesBean = GsonTools.changeGsonToBean(json, ActivityFeaturesBean.class);
                // Only code 0 reaches the view; any other code shows msg in a long toast.
                if (activityFeaturesBean.code == 0) {
                    featureChannelView.initListData(activityFeaturesBean, isRefresh);
                } else {
                    ToastUtil.showLong(activityFeaturesBean.msg);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, type, city, page, limit);
    }

    @Override
    public void getRecommendationsGroupDesc(String groupid, int page, int limit, final boolean isRefresh) {
        featureChannelModel.getRecommendationsGroupDesc(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                RecommendationGroup recommendationGroup = GsonTools.changeGsonToBean(json, RecommendationGroup.class);
                // No code check here; the view's getRecommendationsGroupDesc applies only code 0.
                featureChannelView.getRecommendationsGroupDesc(recommendationGroup,isRefresh);

            }

            @Override
            public void onLoadFailed(String errMsg) {
                // Failures of this request are only logged, with the error text appended to the
                // method name.
                Log.e("xxx", "getRecommendationsGroupDesc" + errMsg);
            }
        },groupid,page,limit);

    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Clearing both references stops the presenter from holding on to the view.
        if (featureChannelView != null) {
            featureChannelView = null;
        }
        if (featureChannelModel != null) {
            featureChannelModel = null;
        }
    }
}
