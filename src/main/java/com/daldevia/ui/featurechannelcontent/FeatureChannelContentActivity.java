/*
 * Shows a three-column grid in one of two modes, chosen by the "groupid" intent extra. Without a
 * group id it lists features from getDiscoveryData, using a fixed type and the city cached under
 * "city". With a group id it lists that group's recommendations. onCreate reads the extra, binds
 * the views and runs init, which builds both adapters and the refresh view, then asks the
 * presenter for page 1 with isRefresh true. The presenter answers through initListData or
 * getRecommendationsGroupDesc, which either replace or extend the list behind the visible adapter
 * and update the empty view and refresh state. Tapping an item opens PublicWebViewActivity with
 * the item's link under "url_data".
 */
package com.daldevia.ui.featurechannelcontent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.adapter.DiscoveryFeatureChannelAdapter;
import com.daldevia.adapter.DiscoveryRecommendationDescAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.ActivityFeaturesBean;
import com.daldevia.data.bean.RecommendationGroup;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;
import com.daldevia.util.ACache;
import com.daldevia.widget.refreshview.CustomFooterView;
import com.daldevia.widget.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FeatureChannelContentActivity extends BaseActivity implements FeatureChannelContentContract.View {

    /**
     * Created in init, after the views are bound; pull-to-refresh also goes through it.
     */
    FeatureChannelContentPresenter featureChannelContentPresenter;
    @BindView(R.id.iv_back_feature_channel_activity)
    ImageView ivBackFeatureChannelActivity;
    @BindView(R.id.tv_title_feature_channel_activity)
    TextView tvTitleFeatureChannelActivity;
    @BindView(R.id.fl_search_feature_channel_activity)
    FrameLayout flSearchFeatureChannelActivity;
    @BindView(R.id.rv_feature_channel_content)
    RecyclerView rvFeatureChannelContent;
    @BindView(R.id.xrv_feature_channel)
    XRefreshView xrvFeatureChannel;

    /**
     * Sent unchanged as the type argument of every discovery request.
     */
    private int type = 1;
    private String cityid;
    /**
     * Reset to 1 on every pull-to-refresh so that the result replaces the list.
     */
    private int page = 1;
    /**
     * Page size sent with each request and compared with the server's total; for example, a total
     * of 20 is greater than 9, so the refresh view is told that more items exist.
     */
    private int limit = 9;
    private DiscoveryFeatureChannelAdapter channelAdapter;
    private DiscoveryRecommendationDescAdapter featuresAdapter;
    /**
     * The same list instance is handed to channelAdapter and then changed in place, so item
     * positions index directly into it.
     */
    private List<ActivityFeaturesBean.Feature> listFeatures;
    /**
     * Backs featuresAdapter in the same way that listFeatures backs channelAdapter.
     */
    private List<RecommendationGroup.RecommendationDesc> features;
    private ACache mAcache;
    /**
     * Null or empty selects discovery mode, because every check uses TextUtils.isEmpty.
     */
    private String groupid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_channel_content);
        // Read before init because both init and initRefreshData branch on it.
        groupid = getIntent().getStringExtra("groupid");
        // Binding has to come before init, since initRefreshData uses the bound RecyclerView and
        // XRefreshView.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mAcache = ACache.get(this);
        // May be null if nothing was cached; it is passed to the request as is.
        cityid = mAcache.getAsString("city");
        // The lists and adapters are set up before the first request, so an early response has a
        // list to fill.
        initRefreshData();
        featureChannelContentPresenter = new FeatureChannelContentPresenter(this);
        featureChannelContentPresenter.start();
        // Same branch as onRefresh below, so the first load and a pull-to-refresh make the same
        // request.
        if (TextUtils.isEmpty(groupid)) {
            featureChannelContentPresenter.getDiscoveryData(type, cityid, page, limit, true);
        } else {
            featureChannelContentPresenter.getRecommendationsGroupDesc(groupid, page, limit, true);
        }
    }

    private void initRefreshData() {
        listFeatures = new ArrayList<>();
        features = new ArrayList<>();
        rvFeatureChannelContent.setHasFixedSize(true);
        channelAdapter = new DiscoveryFeatureChannelAdapter(this, listFeatures);
        channelAdapter.setOnItemClickListener(new DiscoveryFeatureChannelAdapter.initSetOnItemClickListener() {
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(FeatureChannelContentActivity.this, PublicWebViewActivity.class);
                // postion indexes listFeatures, the list this adapter displays.
                intent.putExtra("url_data", listFeatures.get(postion).getLinkurl());
                startActivity(intent);
            }
        });
        featuresAdapter = new DiscoveryRecommendationDescAdapter(this, features);
        featuresAdapter.setOnItemClickListener(new DiscoveryRecommendationDescAdapter.initSetOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(FeatureChannelContentActivity.this, PublicWebViewActivity.class);
                intent.putExtra("url_data", features.get(position).getLinkurl());
                startActivity(intent);
            }
        });
        // 自定义脚布局
        if (channelAdapter.getCustomLoadMoreView() != null) {
            // The custom footer is only set when the adapter already reports a load-more view.
            channelAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        }
        rvFeatureChannelContent.setLayoutManager(new GridLayoutManager(this, 3));
        // Only the adapter that matches the mode is attached; the other one is still built and
        // keeps its own list.
        if (TextUtils.isEmpty(groupid)) {
            rvFeatureChannelContent.setAdapter(channelAdapter);
        } else {
            rvFeatureChannelContent.setAdapter(featuresAdapter);
        }
        // Pull-up loading and auto load-more are turned off, so in this code new requests come
        // from pull-down refresh and the empty-view tap.
        xrvFeatureChannel.setPullLoadEnable(false);
        xrvFeatureChannel.setMoveForHorizontal(true);
        xrvFeatureChannel.setAutoLoadMore(false);
        xrvFeatureChannel.setEmptyView(R.layout.layout_emptyview);
        // Tapping the empty view starts a refresh, which runs onRefresh below.
        xrvFeatureChannel.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xrvFeatureChannel.startRefresh();
            }
        });
        xrvFeatureChannel.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (TextUtils.isEmpty(groupid)) {
                    featureChannelContentPresenter.getDiscoveryData(type, cityid, page, limit, true);
                } else {
                    featureChannelContentPresenter.getRecommendationsGroupDesc(groupid, page, limit, true);
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }

        });
    }

    @OnClick({R.id.iv_back_feature_channel_activity, R.id.fl_search_feature_channel_activity})
    public void onClick(View view) {
        // Switching on the view id is needed because the ViewBinder sends both clickable views to
        // this one handler.
        switch (view.getId()) {
            case R.id.iv_back_feature_channel_activity:
                finish();
                break;
            case R.id.fl_search_feature_channel_activity:
                break;
        }
    }

    @Override
    public void initListData(ActivityFeaturesBean activityFeaturesBean, boolean isRefresh) {
        List<ActivityFeaturesBean.Feature> featuresBean = null;
        // A missing feature list stays null and is then handled the same way as an empty one.
        if (activityFeaturesBean.data.getFeaturelist() != null) {
            featuresBean = activityFeaturesBean.data.getFeaturelist();
        }
        // A refresh clears and refills the list; otherwise the new page is appended to it.
        if (isRefresh) {
            listFeatures.clear();
            if (featuresBean != null && featuresBean.size() != 0) {
                // For example, a total of 20 against a limit of 9 clears the load-complete flag; a
                // total of 9 or less leaves the flag unchanged.
                if (activityFeaturesBean.data.getTotal() > limit) {
                    xrvFeatureChannel.setLoadComplete(false);
                }
                xrvFeatureChannel.enableEmptyView(false);
                listFeatures.addAll(featuresBean);
                // setData receives the same list instance the adapter already holds.
                channelAdapter.setData(listFeatures);
                xrvFeatureChannel.stopRefresh();
            } else {
                // With no items the empty view is shown; both branches call stopRefresh, so the
                // refresh indicator always ends.
                xrvFeatureChannel.enableEmptyView(true);
                xrvFeatureChannel.stopRefresh();
            }
        } else {
            if (featuresBean != null && featuresBean.size() != 0) {
                listFeatures.addAll(featuresBean);
                channelAdapter.notifyDataSetChanged();
                xrvFeatureChannel.stopLoadMore();
            } else {
                // An empty appended page marks loading as complete.
                xrvFeatureChannel.setLoadComplete(true);
            }
        }
    }

    @Override
    public void getRecommendationsGroupDesc(RecommendationGroup recommendationGroup, boolean isRefresh) {
        // Only a response with code 0 is applied; any other code leaves the list and the refresh
        // view as they were.
        if (recommendationGroup.code == 0) {
            ArrayList<RecommendationGroup.RecommendationDesc> featuresBean = null;
            if (recommendationGroup.data.getRecommendations() != null) {
                featuresBean = recommendationGroup.data.getRecommendations();
            }
            if (isRefresh) {
                features.clear();
                if (featuresBean != null && featuresBean.size() != 0) {
                    // Same rule as in initListData: a total above limit means more items exist.
                    if (recommendationGroup.data.getTotal() > limit) {
                        xrvFeatureChannel.setLoadComplete(false);
                    }
                    xrvFeatureChannel.enableEmptyView(false);
                    features.addAll(featuresBean);
                    featuresAdapter.setData(features);
                    xrvFeatureChannel.stopRefresh();
                } else {
                    xrvFeatureChannel.enableEmptyView(true);
                    xrvFeatureChannel.stopRefresh();
                }
            } else {
                if (featuresBean != null && featuresBean.size() != 0) {
                    features.addAll(featuresBean);
                    featuresAdapter.notifyDataSetChanged();
                    xrvFeatureChannel.stopLoadMore();
                } else {
                    // An empty appended page marks loading as complete, as in initListData.
                    xrvFeatureChannel.setLoadComplete(true);
                }
            }
        }
    }
}
