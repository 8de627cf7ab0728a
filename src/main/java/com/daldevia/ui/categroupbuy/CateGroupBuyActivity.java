/*
 * Shows a banner carousel and a list of group-buy items for the city stored in ACache under "city"
 * and the coordinates stored in SharedPreferences. onCreate binds the views, and initView builds
 * two adapters over lists the activity owns; then both requests go out. The presenter answers
 * through initTopRoll and initCateGroupBuyData, which refill those lists in place and notify the
 * adapters. Pull-to-refresh resends both requests, and a tap on the empty view resends only the
 * list request. Tapping a banner or an item opens another activity with data taken from that row.
 */
package com.daldevia.ui.categroupbuy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldevia.R;
import com.daldevia.adapter.CateGroupBuyAdapter;
import com.daldevia.adapter.HomeRollAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.CateGroupBuyBean;
import com.daldevia.data.bean.HomeTopBanners;
import com.daldevia.ui.mapping.MappingActivity;
import com.daldevia.ui.merchantgroupsetdetail.MerchatnGroupSetDetailActivity;
import com.daldevia.util.ACache;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.widget.refreshview.XRefreshView;
import com.daldevia.widget.refreshview.footer.CustomerFooter;
import com.daldevia.widget.rollviewpager.OnItemClickListener;
import com.daldevia.widget.rollviewpager.RollPagerView;
import com.daldevia.widget.rollviewpager.hintview.IconHintView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CateGroupBuyActivity extends BaseActivity<CateGroupBuyContract.Presenter> implements CateGroupBuyContract.View {
    @BindView(R.id.fl_cate_group_exit)
    FrameLayout flCateGroupExit;
    @BindView(R.id.refresh_group_buy)
    XRefreshView refreshGroupBuy;
    @BindView(R.id.rv_group_buy)
    RecyclerView rvGroupBuy;
    @BindView(R.id.rollView_banner)
    RollPagerView rollViewBanner;
    /**
     * Shared with homeRollAdapter. It is cleared and refilled but never replaced, so the adapter
     * always sees the same list object.
     */
    private ArrayList<HomeTopBanners.HomeTopBannersDesc> homeTopRollList;

    /**
     * Shared with groupBuyAdapter in the same way and refilled in place. The item click listener
     * reads rows from it by adapter position.
     */
    private List<CateGroupBuyBean.GroupBuyInfo> groupBuysList;
    private CateGroupBuyAdapter groupBuyAdapter;
    private String cityId;
    private String latitude;
    private String longitude;
    private HomeRollAdapter homeRollAdapter;
    private CateGroupBuyPresenter groupBuyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cate_group_buy);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
        initListener();
        // The requests go out only after initView, because initView creates groupBuyPresenter and
        // reads cityId and the coordinates. Before that, the presenter field is still null.
        groupBuyPresenter.initTopRoll(cityId, "tuanFood", 6);
        groupBuyPresenter.initCateGroupBuyData(10, cityId, longitude, latitude);
    }

    private void initView() {
        cityId = ACache.get(this).getAsString("city");
        longitude = SharedPreferencesUtils.getInstance().getString("longitude", "");
        latitude = SharedPreferencesUtils.getInstance().getString("latitude", "");
        groupBuyPresenter = new CateGroupBuyPresenter(this);
        homeTopRollList = new ArrayList<>();
        groupBuysList = new ArrayList<>();

        homeRollAdapter = new HomeRollAdapter(rollViewBanner, this, homeTopRollList);
        rollViewBanner.setAdapter(homeRollAdapter);
        rollViewBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The size check covers taps made before any banner response has filled the list.
                // The link must be non-null, and position indexes the same list the adapter shows.
                if (homeTopRollList.size() > 0 && homeTopRollList.get(position).getLinkurl() != null) {
                    Intent intent = new Intent(CateGroupBuyActivity.this, MappingActivity.class);
                    intent.putExtra("url_data", homeTopRollList.get(position).getLinkurl());
                    startActivity(intent);
                }
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvGroupBuy.setLayoutManager(layoutManager);

        groupBuyAdapter = new CateGroupBuyAdapter(this, groupBuysList);
        rvGroupBuy.setAdapter(groupBuyAdapter);
        groupBuyAdapter.setOnGoGroupBuyListener(new CateGroupBuyAdapter.OnGoGroupBuyListener() {
            @Override
            public void goGroupBuy(View view, int position) {
                // The three values come from the tapped row. The detail page opens only when id,
                // merchant id and name are all present. The BigDecimal ids are sent as their
                // toString text, so an id of 12 arrives as "12".
                BigDecimal itemid = groupBuysList.get(position).getId();
                BigDecimal mchid = groupBuysList.get(position).getMchid();
                String name = groupBuysList.get(position).getName();
                if (itemid != null && mchid != null && !TextUtils.isEmpty(name)) {
                    Intent intent = new Intent(view.getContext(), MerchatnGroupSetDetailActivity.class);
                    intent.putExtra("itemid", itemid.toString());
                    intent.putExtra("name", name);
                    intent.putExtra("mchid", mchid.toString());
                    startActivity(intent);

                }


            }
        });
        refreshGroupBuy.setPullRefreshEnable(true);//下拉刷新
        refreshGroupBuy.setPinnedTime(1000);//刷新成功提示时间
        refreshGroupBuy.setEmptyView(R.layout.layout_emptyview);
        // getEmptyView is called after setEmptyView, so this listener goes on the empty layout set
        // just above. A tap retries only the list request, not the banners.
        refreshGroupBuy.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupBuyPresenter.initCateGroupBuyData(10, cityId, longitude, latitude);
            }
        });

        refreshGroupBuy.setCustomFooterView(new CustomerFooter(this));
        refreshGroupBuy.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                groupBuyPresenter.initTopRoll(cityId, "tuanFood", 6);
                groupBuyPresenter.initCateGroupBuyData(10, cityId, longitude, latitude);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }
        });


    }

    private void initListener() {
        flCateGroupExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initCateGroupBuyData(CateGroupBuyBean buyBean) {
        // stopRefresh runs before the code check, so the refresh indicator also stops on error
        // responses. Both callbacks call it, so whichever response comes first ends the refresh.
        refreshGroupBuy.stopRefresh();
        if (buyBean.code == 0) {
            if (buyBean.data.getAll() != null && buyBean.data.getAll().size() > 0) {
                refreshGroupBuy.enableEmptyView(false);
                groupBuysList.clear();
                groupBuysList.addAll(buyBean.data.getAll());
            } else {
                refreshGroupBuy.enableEmptyView(true);
            }
            groupBuyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initTopRoll(HomeTopBanners data) {
        refreshGroupBuy.stopRefresh();
        if (data.code == 0) {
            // Unlike the item list, banners are cleared before the size check, so an empty banner
            // response leaves the carousel empty.
            homeTopRollList.clear();
            if (data.data.getBannerlist() != null && data.data.getBannerlist().size() > 0) {
                // A single banner gets no hint view. Two or more get an IconHintView built with
                // the point_focus and point_normal drawables.
                if (data.data.getBannerlist().size()==1) {
                    rollViewBanner.setHintView(null);
                }else {
                    rollViewBanner.setHintView(new IconHintView(this, R.drawable.point_focus, R.drawable.point_normal));
                }
                homeTopRollList.addAll(data.data.getBannerlist());
            }

            homeRollAdapter.notifyDataSetChanged();
        }
    }
}
