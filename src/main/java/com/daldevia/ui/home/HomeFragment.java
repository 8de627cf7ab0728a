/*
 * Drives a screen made of a shortcut pager, a top banner carousel, a two-column promotion grid, a
 * horizontal feature channel strip, a popular merchant list and the city weather, all filled from
 * one batch of JSON strings. onCreateView binds the views, builds adapters over field lists and
 * wires the listeners. It then starts a HomePresenter and asks MainActivity to refresh for the
 * cached city, falling back to a default city when none is cached. Results arrive in
 * getHomeAllData, which parses each slot into a bean and hands it to the matching init method.
 * Those methods refill the shared lists in place and notify their adapters. Pull-to-refresh and
 * city selection both request data again, and both getHomeAllData and stopRefresh dismiss the
 * loading dialog and end the refresh.
 */
package com.daldevia.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldevia.R;
import com.daldevia.adapter.HomeChannelAdapter;
import com.daldevia.adapter.HomePromotionAreaBottomAdapter;
import com.daldevia.adapter.HomeRecommendAdapter;
import com.daldevia.adapter.HomeRollAdapter;
import com.daldevia.adapter.HomeTypeGridViewAdapter;
import com.daldevia.adapter.HomeTypePagerAdapter;
import com.daldevia.base.BaseLazyMainFragment;
import com.daldevia.data.bean.CityWeather;
import com.daldevia.data.bean.HomeFeaturesBean;
import com.daldevia.data.bean.HomeRecommendBean;
import com.daldevia.data.bean.HomeTopBanners;
import com.daldevia.data.bean.PopularMerchants;
import com.daldevia.data.bean.ShortcutIndexBean;
import com.daldevia.ui.city.CityActivity;
import com.daldevia.ui.featurechannelcontent.FeatureChannelContentActivity;
import com.daldevia.ui.main.MainActivity;
import com.daldevia.ui.mapping.MappingActivity;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.ui.merchants.MerchantsActivity;
import com.daldevia.ui.search.SearchActivity;
import com.daldevia.ui.zxing.activity.CaptureActivity;
import com.daldevia.util.ACache;
import com.daldevia.util.GsonTools;
import com.daldevia.util.PriceUtil;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.ListItemDecoration;
import com.daldevia.widget.RecycleViewDivider;
import com.daldevia.widget.dialog.LoadingDialog;
import com.daldevia.widget.refreshview.XRefreshView;
import com.daldevia.widget.refreshview.XScrollView;
import com.daldevia.widget.refreshview.footer.CustomerFooter;
import com.daldevia.widget.rollviewpager.OnItemClickListener;
import com.daldevia.widget.rollviewpager.RollPagerView;
import com.daldevia.widget.rollviewpager.hintview.IconHintView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view side of HomeContract. The presenter is created in onCreateView, so any method
 * that uses homePresenter must run after that point.
 */
public class HomeFragment extends BaseLazyMainFragment<HomeContract.Presenter> implements HomeContract.View {


    /**
     * These fields are filled by HomeFragment$$ViewBinder during ButterKnife.bind in onCreateView
     * and set back to null on unbind, so they are valid only between those two points.
     */
    @BindView(R.id.home_rollView)
    RollPagerView homeRollView;
    @BindView(R.id.home_home_type)
    RollPagerView homeHomeType;
    @BindView(R.id.rv_promotion_area)
    RecyclerView rvPromotionArea;
    @BindView(R.id.rv_channel)
    RecyclerView rvChannel;
    @BindView(R.id.ll_promotion_area)
    LinearLayout llPromotionArea;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.iv_today_weather)
    ImageView ivTodayWeather;
    @BindView(R.id.iv_tomorrow_weather)
    ImageView ivTomorrowWeather;
    @BindView(R.id.tv_home_city_name)
    TextView tvHomeCityName;
    @BindView(R.id.tv_home_city_local_name)
    TextView tvHomeCityLocalName;
    @BindView(R.id.xsv_home_refresh)
    XRefreshView xsvHomeRefresh;
    @BindView(R.id.fab_return_top)
    FloatingActionButton fabReturnTop;
    @BindView(R.id.ll_today_weather)
    LinearLayout llTodayWeather;
    @BindView(R.id.ll_tomorrow_weather)
    LinearLayout llTomorrowWeather;
    @BindView(R.id.xsv_content)
    XScrollView xsvContent;
    @BindView(R.id.fl_switchover_city)
    TextView mFlSwitchoverCity;
    @BindView(R.id.fl_home_search)
    TextView mFlHomeSearch;
    @BindView(R.id.fl_home_scan)
    FrameLayout mFlHomeScan;
    @BindView(R.id.ll_home_title)
    LinearLayout mLlHomeTitle;
    @BindView(R.id.rv_popular_merchant)
    RecyclerView rvPopularMerchant;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;


    /**
     * Holds the promotion area banners shown in the two-column grid, refilled by
     * initHomePromotionArea.
     */
    ArrayList<HomeTopBanners.HomeTopBannersDesc> downlist;
    ArrayList<HomeTopBanners.HomeTopBannersDesc> homeTopRollList; // 顶端轮播
    ArrayList<HomeRecommendBean.HomeRecommendItemDesc> itemlist;
    /**
     * Holds the feature channel groups behind the horizontal strip. A click opens the group's link
     * or its content page.
     */
    ArrayList<HomeFeaturesBean.CulturalRecommendationsGroup> featurelist;
    HomePromotionAreaBottomAdapter homePromotionAreaBottomAdapter;
    HomeRecommendAdapter homeRecommendAdapter;

    HomeChannelAdapter homeChannelAdapter;
    HomeRollAdapter homeRollAdapter;
    /**
     * Created in onCreateView. Both onRefreshAllData and the pull-to-refresh listener dereference
     * it, so neither may run before the view exists.
     */
    HomePresenter homePresenter;
    /**
     * Created on the first showDialog call and reused afterwards. It stays null until data is
     * first requested.
     */
    private LoadingDialog loadingDialog;
    @BindString(R.string.loading)
    String loading;
    @BindColor(R.color.common_black)
    public int common_black;
    @BindColor(R.color.common_gray)
    public int common_gray;
    /**
     * Holds the popular merchants. The item click reads this list by adapter position, so the list
     * must stay in step with the adapter.
     */
    List<PopularMerchants.PopularMerchant> merchantlist;
    /**
     * Number of shortcut pages, computed in initHomeType.
     */
    private int totalPage;
    /**
     * Shortcuts shown per pager page. Each page's adapter receives its page index together with
     * this size.
     */
    private int mPageSize = 5;
    List<ShortcutIndexBean.Shortcut> shortcutlist;
    /**
     * Request code for the scan screen, kept distinct from request code 1, which city selection
     * uses.
     */
    private static final int SCAN_CODE = 2457;
    /**
     * Caches the selected city id and code under the keys city and city_code. onCreateView, the
     * refresh listener and onActivityResult all share this cache.
     */
    private ACache mAcache;
    /**
     * Current city id, set from the cache, from the default, or from the CityActivity result, and
     * passed with every data request.
     */
    private String cityid;
    private String cityCode;
    private String longitude;
    private String latitude;

    public HomeFragment() {
    }


    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_main_home, container, false);
        // Views must be bound before initView and initListener, because both dereference the bound
        // fields.
        ButterKnife.bind(this, inflate);
        longitude = SharedPreferencesUtils.getInstance().getString("longitude", "");
        latitude = SharedPreferencesUtils.getInstance().getString("latitude", "");
        mAcache = ACache.get(getActivity());
        // A null id means nothing has been cached yet, which selects the default branch below.
        cityid = mAcache.getAsString("city");
        cityCode = mAcache.getAsString("city_code");
        initView();
        initListener();
        // The presenter is created after initView has built the adapters and lists, so the init
        // methods it later triggers find them ready.
        homePresenter = new HomePresenter(this);
        homePresenter.start();
        if (cityid != null) {
            // The cast requires the host to be MainActivity. Any other host throws
            // ClassCastException here.
            MainActivity activity = (MainActivity) getActivity();
            activity.onRefreshAllFragmentData(cityid, cityCode);
        } else {
            // With no cached city, a default id and code literal are stored, so pull-to-refresh
            // and later launches read them back from the cache.
            cityid = "1";
            cityCode = "首尔";
            mAcache.put("city", cityid);
            mAcache.put("city_code", cityCode);
            MainActivity activity = (MainActivity) getActivity();
            activity.onRefreshAllFragmentData(cityid, cityCode);
        }

        return inflate;
    }

    /**
     * Requests all sections for the given city and shows the loading dialog. It needs
     * homePresenter from onCreateView, and getHomeAllData or stopRefresh dismisses the dialog.
     */
    public void onRefreshAllData(String cityid, String cityCode) {
        homePresenter.getHomeAllData(cityid, cityCode);
        showDialog();
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The lists are created before the adapters that receive them. Later updates clear and
        // refill these same instances and then notify the adapters, so the fields must not be
        // reassigned.
        downlist = new ArrayList<>();
        featurelist = new ArrayList<>();
        shortcutlist = new ArrayList<>();
        itemlist = new ArrayList<>();
        merchantlist = new ArrayList<>();
        homeTopRollList = new ArrayList<>();


        // Merchants stack vertically, with a 1-unit divider in the line color between rows.
        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(getContext());
        recommendLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPopularMerchant.setLayoutManager(recommendLayoutManager);
        rvPopularMerchant.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, getResources().getColor(R.color.line), 1));
        homeRecommendAdapter = new HomeRecommendAdapter(getContext(), merchantlist);
        rvPopularMerchant.setAdapter(homeRecommendAdapter);
        //推荐商家条目点击事件
        homeRecommendAdapter.setOnItemClickLitener(new HomeRecommendAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(view.getContext(), MerchantInfromationActivity.class);
                // The merchant at the clicked position supplies the id, which is passed as a
                // string extra named mchid.
                intent.putExtra("mchid", merchantlist.get(position).getMchid().toPlainString());
                startActivity(intent);
            }
        });

        // Channels scroll horizontally in a single row.
        LinearLayoutManager channleLayoutManager = new LinearLayoutManager(getContext());
        channleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChannel.setLayoutManager(channleLayoutManager);
        rvChannel.addItemDecoration(new ListItemDecoration(getContext(), 0));
        homeChannelAdapter = new HomeChannelAdapter(getContext(), featurelist);
        rvChannel.setAdapter(homeChannelAdapter);
        homeChannelAdapter.setOnItemClickLitener(new HomeChannelAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击事件
                if (featurelist.get(position).getLinkurl() != null && !TextUtils.isEmpty(featurelist.get(position).getLinkurl())) {
                    Intent intent = new Intent(getContext(), MappingActivity.class);
                    intent.putExtra("url_data", featurelist.get(position).getLinkurl());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), FeatureChannelContentActivity.class);
                    intent.putExtra("groupid", featurelist.get(position).getId().toPlainString());
                    startActivity(intent);
                }
            }
        });

        //顶端广告Roll图
        homeRollAdapter = new HomeRollAdapter(homeRollView, getContext(), homeTopRollList);
        homeRollView.setAdapter(homeRollAdapter);
        homeRollView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The size check ignores clicks while the banner list is empty, for example after
                // a response with no banners. A banner without a link does nothing.
                if (homeTopRollList.size() > 0 && homeTopRollList.get(position).getLinkurl() != null) {
                    Intent intent = new Intent(getActivity(), MappingActivity.class);
                    intent.putExtra("url_data", homeTopRollList.get(position).getLinkurl());
                    startActivity(intent);
                }
            }
        });

        //-----------------下方促销区 RecycleView -----------------------
        GridLayoutManager glManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        rvPromotionArea.setLayoutManager(glManager);
        homePromotionAreaBottomAdapter = new HomePromotionAreaBottomAdapter(getContext(), downlist);
        rvPromotionArea.setAdapter(homePromotionAreaBottomAdapter);
        //促销区域点击事件
        homePromotionAreaBottomAdapter.setOnItemClickLitener(new HomePromotionAreaBottomAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking a promotion banner that has no link does nothing.
                if (downlist.get(position).getLinkurl() != null) {
                    Intent intent = new Intent(getContext(), MappingActivity.class);
                    intent.putExtra("url_data", downlist.get(position).getLinkurl());
                    startActivity(intent);
                }
            }
        });
        //下拉刷新
        xsvHomeRefresh.setPullRefreshEnable(true);
        xsvHomeRefresh.setPinnedTime(1000);
        //上拉设置
        xsvHomeRefresh.setCustomFooterView(new CustomerFooter(getContext()));
        xsvHomeRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-reads the city id from the cache but keeps the in-memory
                // cityCode. The refresh ends when getHomeAllData or stopRefresh calls stopRefresh
                // on the refresh view.
                cityid = mAcache.getAsString("city");
                homePresenter.getHomeAllData(cityid, cityCode);
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
                super.onHeaderMove(headerMovePercent, offsetY);
                // The title bar is hidden while the header is pulled down and shows again once the
                // offset returns to 0.
                if (offsetY == 0) {
                    mLlHomeTitle.setVisibility(View.VISIBLE);
                } else {
                    mLlHomeTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initListener() {
        // The vertical scroll position t drives two things: the alpha of the title background and
        // the visibility of the back-to-top button.
        xsvContent.setOnScrollListener(new XScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(ScrollView view,
                                             int scrollState, boolean arriveBottom) {
            }

            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                int lHeight = mLlHomeTitle.getHeight();
                //根据距离的变化，给title设置透明度
                int homeBannerHeight = homeRollView.getHeight();
                // Heights are 0 before layout, so each block is skipped until its view has been
                // measured.
                if (lHeight > 0) {
                    if (t < 1) {
                        mLlHomeTitle.getBackground().setAlpha(0);
                    } else if (t < lHeight && lHeight != 0) {
                        // Alpha rises linearly toward 200 across the title height. With lHeight
                        // 100 and t 50, the value is 50/100*200 = 100. Once t is at least lHeight,
                        // the else branch sets 255.
                        int progress = (int) (new Float(t) / new Float(lHeight) * 200);
                        mLlHomeTitle.getBackground().setAlpha(progress);
                    } else {
                        mLlHomeTitle.getBackground().setAlpha(255);
                    }
                }

                // The button appears once the content scrolls past the banner. With a 400 px
                // banner, t 399 hides it and t 400 shows it.
                if (homeBannerHeight > 0) {
                    if (t < homeBannerHeight) {
                        fabReturnTop.setVisibility(View.GONE);
                    } else {
                        fabReturnTop.setVisibility(View.VISIBLE);
                    }
                }


            }
        });

        mFlSwitchoverCity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CityActivity.class);
                // Request 1 brings the chosen city back to onActivityResult.
                startActivityForResult(intent, 1);
            }
        });

        //搜索
        mFlHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });

        //扫描
        mFlHomeScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), CaptureActivity.class);
                // The scan result comes back through onActivityResult under SCAN_CODE.
                startActivityForResult(intent, SCAN_CODE);
            }
        });
        fabReturnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the inner content, not the refresh view, back to the top. onScroll hides
                // the button again once t falls below the banner height.
                xsvContent.smoothScrollTo(0, 0);
            }
        });

        tvLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MerchantsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initTitleBar() {
        // The title background starts fully transparent, matching the t < 1 case in onScroll. The
        // alpha changes applied while scrolling act on this same drawable.
        mLlHomeTitle.setBackgroundColor(getResources().getColor(R.color.common_red));
        mLlHomeTitle.getBackground().setAlpha(0);

    }

    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            // The tip text is the bound loading string, set once when the dialog is created.
            loadingDialog.setTitleTip(loading);
        }
        loadingDialog.show();
    }


    @Override
    public void initHomeType(ShortcutIndexBean shortcutIndexBean) {
        // A nonzero code leaves the existing pages untouched.
        if (shortcutIndexBean.code == 0) {
            shortcutlist.clear();
            for (int i = 0; i < shortcutIndexBean.data.shortcutlist.size(); i++) {
                // Shortcuts whose title equals this literal are left out before paging.
                if (!shortcutIndexBean.data.shortcutlist.get(i).title.equals("当地购")) {
                    shortcutlist.add(shortcutIndexBean.data.shortcutlist.get(i));
                }
            }

            List<View> viewPagerList = new ArrayList<View>();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // The page count rounds up. 12 shortcuts with a page size of 5 give ceil(2.4) = 3
            // pages, the last holding 2, while 0 shortcuts give 0 pages.
            totalPage = (int) Math.ceil(shortcutlist.size() * 1.0 / mPageSize);
            for (int i = 0; i < totalPage; i++) {
                GridView gridView = (GridView) inflater.inflate(
                        R.layout.item_home_type, homeHomeType, false);
                // Each page's adapter receives the whole list with page index i and the page size,
                // not a sub-list.
                gridView.setAdapter(new HomeTypeGridViewAdapter(getActivity(),
                        shortcutlist, i, mPageSize));
                viewPagerList.add(gridView);
            }
            // The indicator is removed only for exactly one page. Zero or several pages get the
            // dot hint.
            if (totalPage == 1) {
                homeHomeType.setHintView(null);
            } else {
                homeHomeType.setHintView(new IconHintView(getContext(), R.drawable.point_focus_white, R.drawable.point_normal_grey));
            }
            HomeTypePagerAdapter mPagerAdapter = new HomeTypePagerAdapter(viewPagerList);
            homeHomeType.setAdapter(mPagerAdapter);
            homeHomeType.pause();
        }

    }

    @Override
    public void initPopularMerchantDetail(PopularMerchants datas) {
        // Only code 0 replaces the merchants. The list is cleared first, so an empty response
        // empties the section and hides the look-more link.
        if (datas.code == 0) {
            merchantlist.clear();
            merchantlist.addAll(datas.data);
            if (merchantlist.size() > 0) {
                tvLookMore.setVisibility(View.VISIBLE);
            } else {
                tvLookMore.setVisibility(View.GONE);
            }
            homeRecommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initHomeFeatures(HomeFeaturesBean data) {
        if (data.code == 0) {
            featurelist.clear();
            // On code 0 the groups are replaced wholesale; any other code keeps the old groups.
            featurelist.addAll(data.data.getGrouplist());
            homeChannelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initHomeTopRoll(HomeTopBanners data) {
        if (data.code == 0) {
            // The list is cleared before the null and empty check, so a code-0 response without
            // banners empties the carousel and leaves its hint view as it was.
            homeTopRollList.clear();
            if (data.data.getBannerlist() != null && data.data.getBannerlist().size() > 0) {
                // A single banner gets no indicator, while two or more get the dot hint.
                if (data.data.getBannerlist().size() == 1) {
                    homeRollView.setHintView(null);
                } else {
                    homeRollView.setHintView(new IconHintView(getContext(), R.drawable.point_focus, R.drawable.point_normal));
                }
                homeTopRollList.addAll(data.data.getBannerlist());
            }
            homeRollAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initCityWeather(CityWeather data) {
        // Null data leaves every weather view unchanged.
        if (data.data != null) {
            CityWeather.City city = data.data.getCity();
            mFlSwitchoverCity.setText(city.getName());
            tvHomeCityName.setText(city.getName());
            tvHomeCityLocalName.setText(city.getEname());
            if (data.data.getTemperature() != null) {
                // The temperature text is formatted by PriceUtil.subZeroAndDot and given the
                // Celsius sign.
                tvTemperature.setText(PriceUtil.subZeroAndDot(data.data.getTemperature()) + "℃");
            }
            // A missing or empty forecast hides its row. Otherwise the keyword chooses the icon
            // through showWeather.
            if (data.data.getToday() != null && !TextUtils.isEmpty(data.data.getToday())) {
                llTodayWeather.setVisibility(View.VISIBLE);
                showWeather(data.data.getToday(), ivTodayWeather);
            } else {
                llTodayWeather.setVisibility(View.GONE);
            }

            if (data.data.getTomorrow() != null && !TextUtils.isEmpty(data.data.getTomorrow())) {
                llTomorrowWeather.setVisibility(View.VISIBLE);
                showWeather(data.data.getTomorrow(), ivTomorrowWeather);
            } else {
                llTomorrowWeather.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Expects at least six JSON strings in a fixed order: 0 shortcuts, 1 promotion area, 2 popular
     * merchants, 3 feature groups, 4 top banners, 5 city weather. A shorter list throws
     * IndexOutOfBoundsException, and a null slot is skipped so that section keeps its old content.
     */
    @Override
    public void getHomeAllData(ArrayList<String> datas) {
        if (datas != null) {
            if (datas.get(0) != null) {
                ShortcutIndexBean homeTypeBean = GsonTools.changeGsonToBean(datas.get(0), ShortcutIndexBean.class);
                initHomeType(homeTypeBean);
            }
            if (datas.get(1) != null) {
                // Slot 1 parses into the same banner bean as slot 4 but feeds the promotion grid
                // rather than the carousel.
                HomeTopBanners homePromotionBean = GsonTools.changeGsonToBean(datas.get(1), HomeTopBanners.class);
                initHomePromotionArea(homePromotionBean);
            }

            if (datas.get(2) != null) {
                PopularMerchants popularMerchantBean = GsonTools.changeGsonToBean(datas.get(2), PopularMerchants.class);
                initPopularMerchantDetail(popularMerchantBean);
            }
            if (datas.get(3) != null) {
                HomeFeaturesBean homeFeaturesBean = GsonTools.changeGsonToBean(datas.get(3), HomeFeaturesBean.class);
                initHomeFeatures(homeFeaturesBean);
            }
            if (datas.get(4) != null) {
                HomeTopBanners homeRollBean = GsonTools.changeGsonToBean(datas.get(4), HomeTopBanners.class);
                initHomeTopRoll(homeRollBean);
            }
            if (datas.get(5) != null) {
                CityWeather cityWeatherBean = GsonTools.changeGsonToBean(datas.get(5), CityWeather.class);
                initCityWeather(cityWeatherBean);
            }
        }
        // This runs whether or not datas is null, so the dialog and refresh header close after
        // every call here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        xsvHomeRefresh.stopRefresh();
    }

    @Override
    public void stopRefresh() {
        // Performs the same cleanup as the end of getHomeAllData without changing any section.
        xsvHomeRefresh.stopRefresh();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sets the background drawable that shares the keyword's name. An unknown keyword leaves the
     * previous background, and the method returns 0 in every case.
     */
    private int showWeather(String weather, ImageView ivWeather) {
        switch (weather) {
            case "chanceflurries":
                ivWeather.setBackgroundResource(R.drawable.chanceflurries);
                break;
            case "chancerain":
                ivWeather.setBackgroundResource(R.drawable.chancerain);
                break;
            case "chancesleet":
                ivWeather.setBackgroundResource(R.drawable.chancesleet);
                break;
            case "chancetstorms":
                ivWeather.setBackgroundResource(R.drawable.chancetstorms);
                break;
            case "clear":
                ivWeather.setBackgroundResource(R.drawable.clear);
                break;
            case "cloudy":
                ivWeather.setBackgroundResource(R.drawable.cloudy);
                break;
            case "flurries":
                ivWeather.setBackgroundResource(R.drawable.flurries);
                break;
            case "fog":
                ivWeather.setBackgroundResource(R.drawable.fog);
                break;
            case "hazy":
                ivWeather.setBackgroundResource(R.drawable.hazy);
                break;
            case "mostlycloudy":
                ivWeather.setBackgroundResource(R.drawable.mostlycloudy);
                break;
            case "mostlysunny":
                ivWeather.setBackgroundResource(R.drawable.mostlysunny);
                break;
            case "partlycloudy":
                ivWeather.setBackgroundResource(R.drawable.partlycloudy);
                break;
            case "partlysunny":
                ivWeather.setBackgroundResource(R.drawable.partlysunny);
                break;
            case "sleet":
                ivWeather.setBackgroundResource(R.drawable.sleet);
                break;
            case "rain":
                ivWeather.setBackgroundResource(R.drawable.rain);
                break;
            case "tstorms":
                ivWeather.setBackgroundResource(R.drawable.tstorms);
                break;
            case "sunny":
                ivWeather.setBackgroundResource(R.drawable.sunny);
                break;
            case "snow":
                ivWeather.setBackgroundResource(R.drawable.snow);
                break;
            default:
                break;
        }
        return 0;
    }

    @Override
    public void initHomePromotionArea(HomeTopBanners datas) {
        if (datas.code == 0) {
            // Only a non-empty list shows the area and replaces its items. An empty or null list
            // keeps both the old items and the old visibility.
            if (datas.data.getBannerlist() != null && datas.data.getBannerlist().size() > 0) {
                llPromotionArea.setVisibility(View.VISIBLE);
                downlist.clear();
                downlist.addAll(datas.data.getBannerlist());
                homePromotionAreaBottomAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 (city selection) with RESULT_CITY and non-null data: the new city is cached
        // before the activity refreshes all fragments. A scanned link is opened like every other
        // link on this screen, through MappingActivity (a page path or an address with a scheme);
        // any other scanned text is shown.
        if (requestCode == SCAN_CODE && resultCode == android.app.Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            if (result != null && android.net.Uri.parse(result).getScheme() == null && !result.contains("../")) {
                ToastUtil.showShort(result);
            } else {
                Intent intent = new Intent(getContext(), MappingActivity.class);
                intent.putExtra("url_data", result);
                startActivity(intent);
            }
        }
        if (requestCode == 1 && resultCode == CityActivity.RESULT_CITY) {
            if (data != null) {
                cityid = data.getStringExtra("cityID");
                cityCode = data.getStringExtra("cityCode");
                mAcache.put("city", cityid);
                mAcache.put("city_code", cityCode);
                MainActivity activity = (MainActivity) getActivity();
                activity.onRefreshAllFragmentData(cityid, cityCode);
            }
        }
    }

}
