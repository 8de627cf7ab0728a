/*
 * Shows the discovery screen, which is either a tab strip over a view pager of category pages or a
 * pull-to-refresh feature list loaded page by page. The city id read from the cache decides which
 * of the two is visible. For the list, the fragment asks the presenter for a page, and the
 * presenter calls back initFeatureChannel or onRequestError. The field page holds the last
 * requested page: a refresh resets it to 1, load-more increments it before asking, and a failure
 * steps it back. listFeature is the list the adapter shows, while dataList is reused as a buffer
 * for each response.
 */
package com.daldevia.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldevia.R;
import com.daldevia.adapter.DiscoveryAdapter;
import com.daldevia.adapter.DiscoveryPagerAdapter;
import com.daldevia.base.BaseLazyMainFragment;
import com.daldevia.data.bean.ActivityFeaturesBean;
import com.daldevia.ui.mapping.MappingActivity;
import com.daldevia.util.ACache;
import com.daldevia.widget.MineViewpager;
import com.daldevia.widget.PagerSlidingTabStrip;
import com.daldevia.widget.RecycleViewDivider;
import com.daldevia.widget.refreshview.CustomFooterView;
import com.daldevia.widget.refreshview.XRefreshView;
import com.daldevia.widget.refreshview.footer.CustomerFooter;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BaseLazyMainFragment implements DiscoveryContract.View {
    /**
     * Tab titles handed to DiscoveryPagerAdapter and shown by the tab strip.
     */
    private final String[] titles = {"全部", "美食", "购物", "娱乐"};
    @BindView(R.id.psts_discovery_title)
    PagerSlidingTabStrip mPstsDiscoveryTitle;
    @BindView(R.id.vp_discovery_viewpager)
    MineViewpager mVpDiscoveryViewpager;
    @BindView(R.id.ll_discovery_content)
    LinearLayout llDiscoveryContent;
    @BindView(R.id.rv_discovery_content)
    RecyclerView rvDiscoveryContent;
    @BindView(R.id.xrv_discovery_refresh)
    XRefreshView xrvDiscoveryRefresh;

    private DiscoveryPagerAdapter mDiscoveryPagerAdapter;
    private List<ActivityFeaturesBean.Feature> dataList;
    private ArrayList<ActivityFeaturesBean.Feature> listFeature;

    private DiscoveryAdapter mDiscoveryAdapter;
    /**
     * page is 1-based. limit is the page size sent with every request, and also the threshold for
     * deciding whether more pages exist.
     */
    private int page = 1, limit = 10;
    private ACache mAcache;
    private String cityid;
    /**
     * Set to true by initView. onRefreshAllData reloads only after this, which means only once the
     * views exist.
     */
    private boolean oneLaunch;
    DiscoveryPresenter discoveryPresenter;


    public static DiscoveryFragment newInstance() {
        Bundle args = new Bundle();
        DiscoveryFragment fragment = new DiscoveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    {
        // Created at construction and cleared at the start of every response, so it holds only the
        // latest page.
        dataList = new ArrayList<>();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before init runs, because every init step uses the bound fields.
        View inflate = inflater.inflate(R.layout.fragment_main_discovery, container, false);
        ButterKnife.bind(this, inflate);
        init();
        return inflate;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {

    }

    private void init() {
        initView();
        initViewPager();
        initListener();
    }

    @Override
    public void initView() {
        mAcache = ACache.get(getActivity());
        cityid = mAcache.getAsString("city");
        oneLaunch = true;
        Log.e("xxx", "city:" + cityid);
        // For city id "2" the static tab content is shown instead of the feed. Any other id
        // requests page 1 as a refresh.
        if ("2".endsWith(cityid)) {
            llDiscoveryContent.setVisibility(View.VISIBLE);
            xrvDiscoveryRefresh.setVisibility(View.GONE);
        } else {
            discoveryPresenter.initFeatureChannel(0, cityid, page, limit, true);
            llDiscoveryContent.setVisibility(View.GONE);
            xrvDiscoveryRefresh.setVisibility(View.VISIBLE);

        }

        listFeature = new ArrayList<>();
        // The adapter is given this same list instance, so later clear and addAll calls on
        // listFeature change what it displays.
        mDiscoveryAdapter = new DiscoveryAdapter(getContext(), listFeature);
        if (mDiscoveryAdapter.getCustomLoadMoreView() == null)
            mDiscoveryAdapter.setCustomLoadMoreView(new CustomFooterView(getContext()));
        rvDiscoveryContent.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvDiscoveryContent.setLayoutManager(layoutManager);
        rvDiscoveryContent.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, getResources().getColor(R.color.line), 1));
        rvDiscoveryContent.setAdapter(mDiscoveryAdapter);

        xrvDiscoveryRefresh.setPullLoadEnable(true);//   true 可以加载更多
        xrvDiscoveryRefresh.setPullRefreshEnable(true);// false 不能下拉
        xrvDiscoveryRefresh.setAutoLoadMore(true);//是否自动加载更多
        xrvDiscoveryRefresh.setEmptyView(R.layout.layout_emptyview);
        xrvDiscoveryRefresh.setCustomFooterView(new CustomerFooter(getContext()));
        // Tapping the empty view starts a refresh, which runs onRefresh below and asks again for
        // page 1.
        xrvDiscoveryRefresh.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xrvDiscoveryRefresh.startRefresh();
            }
        });
        xrvDiscoveryRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                discoveryPresenter.initFeatureChannel(0, cityid, page, limit, true);

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The counter is incremented before the request. When page 2 is loaded, the next
                // call asks for page 3 with isRefresh false, and onRequestError undoes the
                // increment if that request fails.
                page++;
                discoveryPresenter.initFeatureChannel(0, cityid, page, limit, false);
            }
        });
    }

    private void initListener() {
        mDiscoveryAdapter.setOnItemClickListener(new DiscoveryAdapter.setOnItemClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // positions index the adapter's full list, not only the last loaded page
                if (listFeature.get(position).getLinkurl() != null){
                    Intent intent = new Intent(getContext(),MappingActivity.class);
                    intent.putExtra("url_data",listFeature.get(position).getLinkurl());
                    startActivity(intent);
                }
            }
        });
    }

    private void initViewPager() {
        mDiscoveryPagerAdapter = new DiscoveryPagerAdapter(getFragmentManager(), titles);
        // With four tabs and an offscreen limit of 3, every tab page stays alive while switching.
        mVpDiscoveryViewpager.setOffscreenPageLimit(3);//缓存页数
        mVpDiscoveryViewpager.setAdapter(mDiscoveryPagerAdapter);
        mPstsDiscoveryTitle.setViewPager(mVpDiscoveryViewpager);
    }

    public void onRefreshAllData(String cityid) {
        this.cityid = cityid;
        // A new presenter is built on every call, replacing the one used by the refresh and
        // load-more listeners.
        discoveryPresenter = new DiscoveryPresenter(this);
        if (oneLaunch) {
            if ("2".endsWith(cityid)) {
                llDiscoveryContent.setVisibility(View.VISIBLE);
                xrvDiscoveryRefresh.setVisibility(View.GONE);
            } else {
                // Starts again from the first page, because this request replaces the whole list.
                page = 1;
                discoveryPresenter.initFeatureChannel(0, cityid, page, limit, true);
                llDiscoveryContent.setVisibility(View.GONE);
                xrvDiscoveryRefresh.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void initFeatureChannel(ActivityFeaturesBean beanData, boolean isRefresh) {
        // dataList ends up holding only this response's items, and it stays empty when the
        // response has no data block.
        dataList.clear();
        if (beanData.data != null) {
            dataList.addAll(beanData.data.getFeaturelist());
        }
        if (isRefresh) {
            listFeature.clear();
            // An empty first page shows the empty view instead of the list.
            if (dataList == null || dataList.size() == 0) {
                xrvDiscoveryRefresh.enableEmptyView(true);
                xrvDiscoveryRefresh.stopRefresh();
            } else {
                // More pages exist when the total exceeds one page. A total of 25 with limit 10
                // keeps load-more open, while a total of 8 marks loading complete.
                if (beanData.data.getTotal() > limit) {
                    xrvDiscoveryRefresh.setLoadComplete(false);
                }else{
                    xrvDiscoveryRefresh.setLoadComplete(true);
                }
                xrvDiscoveryRefresh.enableEmptyView(false);
                listFeature.addAll(dataList);
                mDiscoveryAdapter.setData(listFeature);
                xrvDiscoveryRefresh.stopRefresh();
            }
        } else {
            // Load-more appends to the shown list. An empty page marks loading complete instead.
            if (dataList != null && dataList.size() != 0) {
                listFeature.addAll(dataList);
                mDiscoveryAdapter.notifyDataSetChanged();
                xrvDiscoveryRefresh.stopLoadMore();
            }else{
                xrvDiscoveryRefresh.setLoadComplete(true);
            }
        }
    }

    @Override
    public void onRequestError() {
        // Ends the refresh and load-more indicators and steps the page counter back after a failed
        // load-more; items already loaded stay on screen.
        xrvDiscoveryRefresh.stopRefresh();
        xrvDiscoveryRefresh.stopLoadMore();
        // If the request for page 3 fails, the counter returns to 2, so the next load-more asks
        // for page 3 again. Page 1 is never decremented.
        if (page > 1) {
            page--;
        }
    }

}
