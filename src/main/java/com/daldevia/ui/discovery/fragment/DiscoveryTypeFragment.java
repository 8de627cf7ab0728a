/*
 * Subclasses only choose the type; everything else happens here. onCreateView builds the list, the
 * adapter and the refresh view, and initLazyView reads the city and requests page 1. Each answer
 * returns to initFeatureChannel, which replaces the list after a refresh and appends to it after a
 * load-more. onRequestError undoes a page step that failed. The page counter is the state shared
 * between the refresh listener and these callbacks.
 */
package com.daldevia.ui.discovery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldevia.R;
import com.daldevia.adapter.DiscoveryFragAdapter;
import com.daldevia.base.BaseLazyMainFragment;
import com.daldevia.data.bean.ActivityFeaturesBean;
import com.daldevia.ui.discovery.DiscoveryContract;
import com.daldevia.ui.discovery.DiscoveryPresenter;
import com.daldevia.ui.mapping.MappingActivity;
import com.daldevia.ui.share.ShareActivity;
import com.daldevia.util.ACache;
import com.daldevia.widget.RecycleViewDivider;
import com.daldevia.widget.refreshview.CustomFooterView;
import com.daldevia.widget.refreshview.XRefreshView;

import java.util.ArrayList;

/**
 * One page of the discovery tab strip: the features of one type in the current city (ACache
 * "city"), as cards with like and read counts, loaded the first time the page is shown, paged with
 * pull to refresh and auto load-more. A card opens its link through MappingActivity; its share
 * area hands the card's title, content, link and image to ShareActivity.
 */
public abstract class DiscoveryTypeFragment extends BaseLazyMainFragment<DiscoveryPresenter> implements DiscoveryContract.View {
    XRefreshView xrvDiscoveryTypeRefresh;
    RecyclerView rvDiscoveryTypeContent;

    /**
     * page counts from 1: it is reset to 1 on refresh and raised before each load-more. limit, 10,
     * is the page size sent with every request.
     */
    private int page = 1, limit = 10;
    /**
     * Read once in initLazyView; later refreshes and load-mores send this same value.
     */
    private String cityid;
    private ArrayList<ActivityFeaturesBean.Feature> listFeature;
    private DiscoveryFragAdapter discoveryFragAdapter;

    /**
     * The feature type asked for: 0 all, 1 food, 2 shopping, 3 recreation (the tab order).
     */
    protected abstract int getType();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery_type, container, false);
        xrvDiscoveryTypeRefresh = (XRefreshView) view.findViewById(R.id.xrv_discovery_type_refresh);
        rvDiscoveryTypeContent = (RecyclerView) view.findViewById(R.id.rv_discovery_type_content);
        initView();
        return view;
    }

    @Override
    public void initView() {
        // The presenter is created before any listener below can call it.
        mPresenter = new DiscoveryPresenter(this);
        listFeature = new ArrayList<>();
        discoveryFragAdapter = new DiscoveryFragAdapter(getContext(), listFeature);
        discoveryFragAdapter.setCustomLoadMoreView(new CustomFooterView(getContext()));
        discoveryFragAdapter.setSetOnItemClickListener(new DiscoveryFragAdapter.initSetOnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ActivityFeaturesBean.Feature feature = listFeature.get(position);
                // A feature without a link does nothing on tap. The share path, by contrast,
                // passes the link even when it is null.
                if (feature.getLinkurl() != null) {
                    Intent intent = new Intent(getContext(), MappingActivity.class);
                    intent.putExtra("url_data", feature.getLinkurl());
                    intent.putExtra("url_title", feature.getTitle());
                    startActivity(intent);
                }
            }

            @Override
            public void onSharedItemClick(View v, int position) {
                ActivityFeaturesBean.Feature feature = listFeature.get(position);
                Intent intent = new Intent(getContext(), ShareActivity.class);
                intent.putExtra("share_title", feature.getTitle());
                intent.putExtra("share_content", feature.getContent());
                intent.putExtra("share_url", feature.getLinkurl());
                intent.putExtra("share_imgurl", feature.getImgurl());
                startActivity(intent);
            }
        });
        rvDiscoveryTypeContent.setHasFixedSize(true);
        rvDiscoveryTypeContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDiscoveryTypeContent.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, getResources().getColor(R.color.line), 1));
        rvDiscoveryTypeContent.setAdapter(discoveryFragAdapter);

        xrvDiscoveryTypeRefresh.setPullLoadEnable(true);
        xrvDiscoveryTypeRefresh.setPullRefreshEnable(true);
        xrvDiscoveryTypeRefresh.setAutoLoadMore(true);
        xrvDiscoveryTypeRefresh.setMoveForHorizontal(true);
        xrvDiscoveryTypeRefresh.setEmptyView(R.layout.layout_emptyview);
        // A tap on the empty view starts a refresh, which reaches onRefresh just as a pull does.
        xrvDiscoveryTypeRefresh.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xrvDiscoveryTypeRefresh.startRefresh();
            }
        });
        xrvDiscoveryTypeRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 with isRefresh true makes initFeatureChannel replace the
                // list instead of appending to it.
                page = 1;
                mPresenter.initFeatureChannel(getType(), cityid, page, limit, true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request. If the request fails, onRequestError
                // lowers it again: page 3 that fails drops to 2, so the next load-more asks for
                // page 3 again.
                page++;
                mPresenter.initFeatureChannel(getType(), cityid, page, limit, false);
            }
        });
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        cityid = ACache.get(getActivity()).getAsString("city");
        page = 1;
        // The first request waits until the page is first shown, and it uses the cityid read just
        // above.
        mPresenter.initFeatureChannel(getType(), cityid, page, limit, true);
    }

    @Override
    public void initFeatureChannel(ActivityFeaturesBean beanData, boolean isRefresh) {
        // The features are copied into a fresh list, so missing data or a missing feature list
        // count as an empty page instead of failing.
        ArrayList<ActivityFeaturesBean.Feature> dataList = new ArrayList<>();
        if (beanData.data != null && beanData.data.getFeaturelist() != null) {
            dataList.addAll(beanData.data.getFeaturelist());
        }
        if (isRefresh) {
            listFeature.clear();
            // An empty refresh shows the empty view and leaves the load-more state as it was.
            if (dataList.size() == 0) {
                xrvDiscoveryTypeRefresh.enableEmptyView(true);
            } else {
                // Load-more stays on only while the total exceeds what is shown.
                xrvDiscoveryTypeRefresh.setLoadComplete(beanData.data.getTotal() <= dataList.size());
                xrvDiscoveryTypeRefresh.enableEmptyView(false);
                listFeature.addAll(dataList);
            }
            // The adapter gets the same listFeature instance back after it has been cleared and
            // refilled.
            discoveryFragAdapter.setData(listFeature);
            xrvDiscoveryTypeRefresh.stopRefresh();
        } else {
            if (dataList.size() != 0) {
                listFeature.addAll(dataList);
                discoveryFragAdapter.notifyDataSetChanged();
                xrvDiscoveryTypeRefresh.stopLoadMore();
                // The total is compared with everything shown so far. With total 25 and limit 10,
                // pages 1 to 3 bring 10, 20 and 25 items; at 25 <= 25, load-more ends.
                if (beanData.data.getTotal() <= listFeature.size()) {
                    xrvDiscoveryTypeRefresh.setLoadComplete(true);
                }
            } else {
                // An empty later page also ends load-more. The page counter keeps its raised value
                // here.
                xrvDiscoveryTypeRefresh.setLoadComplete(true);
            }
        }
    }

    @Override
    public void onRequestError() {
        // After a failed refresh, page is already 1 and stays there; after a failed load-more it
        // drops back by one. Both stops are called because the error does not say which kind of
        // request failed.
        if (page > 1) page--;
        xrvDiscoveryTypeRefresh.stopRefresh();
        xrvDiscoveryTypeRefresh.stopLoadMore();
    }
}
