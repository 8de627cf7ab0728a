/*
 * Shows a merchant list under a four-tab drop-down filter bar, with the area, channel, sort and
 * filter panels, plus a recommended-merchant list. One HashMap, params, carries every query term.
 * Each leaf filter tap edits params, removes "cursor" and asks the presenter for a fresh first
 * page, while load-more adds the last stored cursor. The presenter answers through initMerchants,
 * initMerchantStaticFilter and initLikeMerchant. These refill, in place, the lists the adapters
 * wrap, then re-mark the rows that match the current catid, subCatid, districtid and landmarkid.
 * onCreate binds the views, builds the panels and their listeners, and creates the presenter
 * before any request is sent.
 */
package com.daldevia.ui.merchants;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.daldevia.R;
import com.daldevia.adapter.AroundChannelSubAdapter;
import com.daldevia.adapter.AroundChannelSuperAdapter;
import com.daldevia.adapter.AroundDistrictScreenSubAdapter;
import com.daldevia.adapter.AroundDistrictScreenSuperAdapter;
import com.daldevia.adapter.AroundLandMarkScreenSubAdapter;
import com.daldevia.adapter.AroundLandMarkScreenSuperAdapter;
import com.daldevia.adapter.HomeRecommendAdapter;
import com.daldevia.adapter.MerchantsAdapter;
import com.daldevia.api.MerchantFilterAdapter;
import com.daldevia.api.MerchantSortAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.Arround;
import com.daldevia.data.bean.MerchantStaticFilter;
import com.daldevia.data.bean.Merchants;
import com.daldevia.data.bean.PopularMerchants;
import com.daldevia.data.bean.SearchMerchant;
import com.daldevia.ui.map.MapActivity;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.ui.search.SearchActivity;
import com.daldevia.util.ACache;
import com.daldevia.util.GsonTools;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.widget.DropDownMenu;
import com.daldevia.widget.RecycleViewDivider;
import com.daldevia.widget.dialog.LoadingDialog;
import com.daldevia.widget.refreshview.CustomFooterView;
import com.daldevia.widget.refreshview.XRefreshView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MerchantsActivity extends BaseActivity<MerchantsContract.Presenter> implements MerchantsContract.View  {

    private Merchants merchants;
    /**
     * Tab titles, in the same order as the panels added to screenViews; index 1 may be replaced in
     * onCreate by a title built from the selectName extra.
     */
    private String[] tabTexts = {"附近", "频道", "智能排序", "筛选"};
    private List<View> screenViews = new ArrayList();

    @BindView(R.id.tv_merchants_search)
    TextView tvMerchantsSearch;
    @BindView(R.id.ddm_merchants_screen)
     DropDownMenu ddmMerchantsScreen;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.iv_loading_airport)
    ImageView iv_loading_airport;

    FrameLayout fl_around_district,fl_around_landmark;
    LinearLayout ll_around_district, ll_around_landmark,ll_merchant_around_district, ll_merchant_around_landmark;
    RecyclerView rvMerchants;
    TextView tv_around_district,tv_around_landmark;
    AroundLandMarkScreenSuperAdapter aroundLandMarkScreenSuperAdapter;
    AroundLandMarkScreenSubAdapter aroundLandMarkScreenSubAdapter;
    AroundDistrictScreenSuperAdapter aroundDistrictScreenSuperAdapter;
    AroundDistrictScreenSubAdapter aroundDistrictScreenSubAdapter;
    /********频道********/
    AroundChannelSubAdapter aroundChannelSubAdapter;
    AroundChannelSuperAdapter aroundChannelSuperAdapter;
    /********智能排序********/
    MerchantSortAdapter merchantSortAdapter;

    /********Adapter********/
    MerchantsAdapter merchantsAdapter;

    /********merchants********/
    ArrayList<Arround> arrounds;
    ArrayList<Arround> channels;
    ArrayList<SearchMerchant> merchantlist;/**********附近、频道、智能排序、筛选的数据*************/
    /**
     * These lists, like the others created in initSreenView, are shared with their adapters by
     * reference. They must be cleared and refilled, never reassigned, or the adapters keep showing
     * the old instances.
     */
    ArrayList<Merchants.FilterDistrict> districtlist;
    ArrayList<Merchants.DistrictFilterLandmark> districtLandmarklist;
    ArrayList<Merchants.FilterLandmark> landmarklist;
    ArrayList<Merchants.FilterCat> catalist;
    ArrayList<Merchants.CatBasis> subcatlist;
    ArrayList<Merchants.Distanclabelk> distanclabelklist;


    @BindString(R.string.loading)
    String loading;

    /********智能排序********/
    ArrayList<MerchantStaticFilter.Sort> sortlist;
    ArrayList<MerchantStaticFilter.Conditioncat> conditioncatlist;

    ListView lvMerchantsScreenChannelSuper;
    ListView lvMerchantsScreenChannelSub;
    ListView lvMerchantsScreenSort;
    ListView lvMerchantsScreenFilter;

    ListView lv_around_district_super;
    ListView lv_around_district_sub;
    ListView lv_around_landmark_super;
    ListView lv_around_landmark_sub;

    /**
     * Query state that mirrors entries in params; cursor is the paging token from the last
     * non-empty page and is sent only on load-more.
     */
    String cityid;
    private String longitude;
    private String latitude;
    String keyword;
    String cursor;
    String catid;
    String subCatid;

    /**
     * Page size sent as "limit"; it is also compared with the response total to decide whether
     * load-more stays enabled.
     */
    int limit = 15;

     /********附近********/
    String districtid = "0";
    String landmarkid = "0";

    /**
     * The single request map that every presenter call receives; handlers mutate it in place, so
     * earlier choices carry into later requests unless a key is removed.
     */
    HashMap<String, String> params;

    @BindColor(R.color.common_red)
    int common_red;
    @BindColor(R.color.common_gray)
    int common_gray;
    @BindColor(R.color.common_dark_gray)
    int common_dark_gray;

    /**
     * True while the district list of the area panel is shown, false while the landmark list is
     * shown; the two tab click handlers flip it and swap colors and visibility.
     */
    public boolean isArroundDistrict = true;
    /********刷新********/

    XRefreshView refresh_merchants;

    private LoadingDialog loadingDialog;
    private RecyclerView rvLikeMerchants;

    List<PopularMerchants.PopularMerchant> likeMerchantlist;
    HomeRecommendAdapter homeRecommendAdapter;
    private String selectName;

    /**
     * Counts merchant responses that arrived with code 0.
     */
    private int initMerchantsCount = 0;
    LinearLayout llMerchantNoData;


    String filterCatid;

    /**
     * Serialises the condition-id map to JSON with GsonTools and stores it under "conditionids".
     * An empty map removes the key instead, so the next request sends no condition filter. No
     * request is sent here; the filter confirm button sends the updated params.
     */
    public void setConditionids(HashMap<BigDecimal, ArrayList<BigDecimal>> conditionids) {
        if (conditionids.size() > 0) {
            params.put("conditionids", GsonTools.createGsonString(conditionids));
        } else {
            params.remove("conditionids");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchants);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Each extra may be absent; every one is checked with TextUtils.isEmpty before it is used.
        catid = intent.getStringExtra("catid");
        keyword = intent.getStringExtra("keyword");
        selectName = intent.getStringExtra("selectName");
        if (!TextUtils.isEmpty(selectName)){
            // The title must change before initSreenView, which hands tabTexts to the drop-down
            // menu.
            tabTexts[1] = "全部"+selectName;
        }
        if (!TextUtils.isEmpty(keyword)) {
            tvMerchantsSearch.setText(keyword);
        }
        // The city comes from ACache and the coordinates from shared preferences, with "" as the
        // default, which the emptiness checks below treat as missing.
        cityid = ACache.get(this).getAsString("city");
        longitude = SharedPreferencesUtils.getInstance().getString("longitude", "");
        latitude = SharedPreferencesUtils.getInstance().getString("latitude", "");
        // Plays the loading GIF inside flLoading, the full-screen overlay that initMerchants hides
        // after the first response.
        Glide.with(this).load(R.drawable.icon_airport_loading).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading_airport);
        // Panels must be built first, because initListener attaches handlers to views that
        // initSreenView finds and stores.
        initSreenView();
        initListener();
        mPresenter = new MerchantsPresenter(this);
        mPresenter.start();
        mPresenter.initMerchantStaticFilter();
        params = new HashMap<>();

        // Coordinates are sent only as a pair; if either one is empty, neither is put.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }
        if (!TextUtils.isEmpty(cityid)) {
            params.put("cityid", cityid);
        }
        // With a category from the intent, subcatid starts at "0"; initMerchants later looks for a
        // subcategory with that id to pick the selected channel row.
        if (!TextUtils.isEmpty(catid)) {
            params.put("catid", catid);
            subCatid = "0";
            params.put("subcatid", subCatid);
        }
        params.put("districtid", districtid);
        params.put("landmarkid", landmarkid);
        // The first request uses sortid "1" and limit "15", from the limit field turned into text.
        params.put("sortid", "1");
        params.put("limit", "" + limit);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        // true marks a refresh, so the response replaces merchantlist instead of being appended to
        // it.
        mPresenter.initMerchants(params, true);
        // Requests the recommended list for the same city and coordinates, passing 10 through as
        // the last argument.
        mPresenter.initLikeMerchant(cityid, longitude, latitude, 10);

    }

    /**
     * Builds the four filter panels and the list content from their layouts. It creates the shared
     * lists and the adapters over them, wires refresh and load-more, and hands titles, panels and
     * content to the drop-down menu.
     */
    public void initSreenView() {
        // Lists are created before the adapters because each adapter receives the list instance
        // and must later see in-place changes to it.
        arrounds = new ArrayList<>();
        channels = new ArrayList<>();
        merchantlist = new ArrayList<>();
        districtlist = new ArrayList<>();
        districtLandmarklist = new ArrayList<>();
        landmarklist = new ArrayList<>();
        catalist = new ArrayList<>();
        subcatlist = new ArrayList<>();
        likeMerchantlist = new ArrayList<>();

        /****************Adapter*******************/
        aroundDistrictScreenSubAdapter = new AroundDistrictScreenSubAdapter(this, districtLandmarklist);
        aroundDistrictScreenSuperAdapter = new AroundDistrictScreenSuperAdapter(this, districtlist);
        aroundLandMarkScreenSuperAdapter = new AroundLandMarkScreenSuperAdapter(this, landmarklist);
        aroundChannelSubAdapter = new AroundChannelSubAdapter(this, subcatlist);
        aroundChannelSuperAdapter = new AroundChannelSuperAdapter(this, catalist);
        /*******************附近**********************/
        View arround = View.inflate(this, R.layout.merchants_screen_arround, null);
        ll_merchant_around_district = (LinearLayout) arround.findViewById(R.id.ll_merchant_around_district);
        ll_merchant_around_landmark = (LinearLayout) arround.findViewById(R.id.ll_merchant_around_landmark);
        ll_around_district = (LinearLayout) arround.findViewById(R.id.ll_around_district);
        ll_around_landmark = (LinearLayout) arround.findViewById(R.id.ll_around_landmark);
        tv_around_district = (TextView) arround.findViewById(R.id.tv_around_district);
        tv_around_landmark = (TextView) arround.findViewById(R.id.tv_around_landmark);
        fl_around_district = (FrameLayout) arround.findViewById(R.id.fl_around_district);
        fl_around_landmark= (FrameLayout) arround.findViewById(R.id.fl_around_landmark);

        lv_around_district_sub = (ListView) arround.findViewById(R.id.lv_around_district_sub);
        lv_around_district_sub.setAdapter(aroundDistrictScreenSubAdapter);
        lv_around_district_super = (ListView) arround.findViewById(R.id.lv_around_district_super);
        lv_around_district_super.setAdapter(aroundDistrictScreenSuperAdapter);
        lv_around_landmark_super = (ListView) arround.findViewById(R.id.lv_around_landmark_super);
        lv_around_landmark_super.setAdapter(aroundLandMarkScreenSuperAdapter);
        /*******************频道**********************/
        View channel = View.inflate(this, R.layout.merchants_screen_channel, null);
        lvMerchantsScreenChannelSub = (ListView) channel.findViewById(R.id.lv_merchants_screen_channel_sub);
        lvMerchantsScreenChannelSub.setAdapter(aroundChannelSubAdapter);

        lvMerchantsScreenChannelSuper = (ListView) channel.findViewById(R.id.lv_merchants_screen_channel_super);
        lvMerchantsScreenChannelSuper.setAdapter(aroundChannelSuperAdapter);
        /*******************智能排序**********************/
        View sort = View.inflate(this, R.layout.merchants_screen_sort, null);
        lvMerchantsScreenSort = (ListView) sort.findViewById(R.id.lv_merchants_screen_sort);
        /*******************筛选**********************/
        View filter = View.inflate(this, R.layout.merchants_screen_filter, null);
        lvMerchantsScreenFilter = (ListView) filter.findViewById(R.id.lv_merchants_screen_filter);
        tv_merchant_filter_confirm = (TextView) filter.findViewById(R.id.tv_merchant_filter_confirm);
        tv_merchant_filter_reset = (TextView) filter.findViewById(R.id.tv_merchant_filter_reset);
        /*******************表格**********************/
        View content = View.inflate(this, R.layout.merchants_content, null);
        refresh_merchants = (XRefreshView) content.findViewById(R.id.refresh_merchants);
        llMerchantNoData = (LinearLayout) content.findViewById(R.id.ll_merchant_no_data);
        rvMerchants = (RecyclerView) content.findViewById(R.id.rv_merchants);
        rvLikeMerchants = (RecyclerView) content.findViewById(R.id.rv_like_merchants);
        //固定宽高
        rvMerchants.setHasFixedSize(true);
        merchantsAdapter = new MerchantsAdapter(this, merchantlist);
        // Opens the detail screen for the tapped row. toPlainString keeps the BigDecimal id free
        // of exponent notation; for example, an id of 1E+3 is sent as "1000".
        merchantsAdapter.setOnItemClickLitener(new MerchantsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(view.getContext(), MerchantInfromationActivity.class);
                intent.putExtra("mchid", merchantlist.get(position).getMchid().toPlainString());
                startActivity(intent);
            }
        });
        // A footer is installed only when the adapter has none yet.
        if (null == merchantsAdapter.getCustomLoadMoreView()) {
            merchantsAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        }

        //likeMerchantlist
        homeRecommendAdapter = new HomeRecommendAdapter(this, likeMerchantlist);
        homeRecommendAdapter.setOnItemClickLitener(new HomeRecommendAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(view.getContext(), MerchantInfromationActivity.class);
                intent.putExtra("mchid", likeMerchantlist.get(position).getMchid().toPlainString());
                startActivity(intent);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMerchants.setLayoutManager(layoutManager);
        rvLikeMerchants.setLayoutManager(new LinearLayoutManager(this));

        rvMerchants.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,  getResources().getColor(R.color.line), 1));
        rvLikeMerchants.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getColor(R.color.line), 1));
        rvMerchants.setAdapter(merchantsAdapter);
        rvLikeMerchants.setAdapter(homeRecommendAdapter);


        // Load-more is enabled and triggered automatically near the bottom; initMerchants turns it
        // off when a load-more page comes back empty and back on when total exceeds limit.
        refresh_merchants.setPullLoadEnable(true);
        refresh_merchants.setMoveForHorizontal(true);//解决刷新布局和横向滑动冲突
        refresh_merchants.setAutoLoadMore(true);
        refresh_merchants.setEmptyView(R.layout.layout_emptyview);
        // Tapping the empty view re-requests only the recommended list, not the merchants.
        refresh_merchants.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.initLikeMerchant(cityid,longitude,latitude,10);
            }
        });
        refresh_merchants.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Dropping the cursor makes the request return the first page, and true makes
                // initMerchants replace the list.
                params.remove("cursor");
                mPresenter.initMerchants(params, true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Adds the cursor saved from the last non-empty page, so the server continues
                // after it, and false makes initMerchants append.
                if (cursor != null && !TextUtils.isEmpty(cursor)) {
                    params.put("cursor", cursor);
                }
                mPresenter.initMerchants(params, false);
            }
        });
        // Panel order must match the titles in tabTexts.
        screenViews.add(arround);
        screenViews.add(channel);
        screenViews.add(sort);
        screenViews.add(filter);
        // content becomes the body shown under the tab bar; tab i opens screenViews.get(i).
        ddmMerchantsScreen.setDropDownMenu(Arrays.asList(tabTexts), screenViews, content);
    }

    /**
     * Creates the dialog lazily on first use with the bound loading text, then shows it;
     * initMerchants dismisses it once the initial overlay is already hidden.
     */
    private void showDialog() {
        if(loadingDialog==null){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitleTip(loading);
        }
        loadingDialog.show();
    }

    /**
     * Leaf taps (sort item, district child, landmark, channel child, filter confirm) change
     * params, drop the cursor, request a first page and show the dialog; most of them also close
     * the menu. Parent taps (district, channel category) only refill the child list and remember
     * the id, so no request is sent until a child is chosen.
     */
    public void initListener() {

        lvMerchantsScreenSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                params.remove("cursor");
                // merchantSortAdapter is created only by initMerchantStaticFilter, so this handler
                // depends on the static filter data having arrived.
                merchantSortAdapter.setSelectedIndex(position);
                merchantSortAdapter.notifyDataSetChanged();
                // The sort id comes from the server's sort list at the tapped position, and the
                // tab text changes to that sort's name.
                params.put("sortid", sortlist.get(position).getSortid().toPlainString());
                mPresenter.initMerchants(params, true);
                showDialog();
                ddmMerchantsScreen.setTabText(sortlist.get(position).getName());
                ddmMerchantsScreen.closeMenu();
            }
        });

        // Sends params as they stand, including any conditionids stored through setConditionids.
        tv_merchant_filter_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                params.remove("cursor");
                mPresenter.initMerchants(params, true);
                showDialog();
                ddmMerchantsScreen.closeMenu();
            }
        });

        //重置
        tv_merchant_filter_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the condition filter from params and sets a new adapter over the same
                // conditioncatlist, so the list is redrawn; no request is sent until confirm is
                // tapped.
                params.remove("conditionids");
                MerchantFilterAdapter merchantFilterAdapter = new MerchantFilterAdapter(conditioncatlist, MerchantsActivity.this);
                lvMerchantsScreenFilter.setAdapter(merchantFilterAdapter);
            }
        });

        ll_around_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard makes repeated taps on the tab that is already active do nothing.
                if (!isArroundDistrict){
                    isArroundDistrict = true;
                    tv_around_district.setTextColor(common_red);
                    fl_around_district.setBackgroundColor(common_red) ;
                    tv_around_landmark.setTextColor(common_dark_gray);
                    fl_around_landmark.setBackgroundColor(common_gray) ;
                    ll_merchant_around_landmark.setVisibility(View.GONE);
                    ll_merchant_around_district.setVisibility(View.VISIBLE);
                }

            }
        });

        ll_around_landmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isArroundDistrict) {
                    isArroundDistrict = false;
                    tv_around_district.setTextColor(common_dark_gray);
                    fl_around_district.setBackgroundColor(common_gray) ;
                    tv_around_landmark.setTextColor(common_red);
                    fl_around_landmark.setBackgroundColor(common_red) ;
                    ll_merchant_around_landmark.setVisibility(View.VISIBLE);
                    ll_merchant_around_district.setVisibility(View.GONE);
                }
            }
        });
        lv_around_district_sub.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // districtid was stored by an earlier tap in the district parent list and only
                // reaches params here, together with the landmark chosen in the child list.
                params.remove("cursor");
                landmarkid = districtLandmarklist.get(position).getMchid().toPlainString();
                params.put("districtid", districtid);
                params.put("landmarkid", landmarkid);

                // Mirrors the choice into the landmark-only panel by matching ids; the loop does
                // not stop early, so the last matching row wins.
                for (int i = 0;i<landmarklist.size();i++){
                    if (landmarklist.get(i).getMchid().toPlainString().equals(landmarkid)){
                        aroundLandMarkScreenSuperAdapter.setSelectedIndex(i);
                        aroundLandMarkScreenSuperAdapter.notifyDataSetChanged();
                    }
                }

                mPresenter.initMerchants(params, true);
                showDialog();
                ddmMerchantsScreen.closeMenu();
                aroundDistrictScreenSubAdapter.setSelectedIndex(position);
                aroundDistrictScreenSubAdapter.notifyDataSetChanged();
            }
        });

        lv_around_district_super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The child list is refilled in place because aroundDistrictScreenSubAdapter wraps
                // this same list instance.
                districtLandmarklist.clear();
                districtLandmarklist.addAll(districtlist.get(position).getLandmarklist());
                ddmMerchantsScreen.setTabText(districtlist.get(position).getName());
                // The district id is only remembered here; it is sent when a landmark in the child
                // list is tapped.
                districtid = districtlist.get(position).getDistrictid().toPlainString();
                aroundDistrictScreenSubAdapter.notifyDataSetChanged();
                aroundDistrictScreenSuperAdapter.setSelectedIndex(position);
                aroundDistrictScreenSuperAdapter.notifyDataSetChanged();
            }
        });

        lv_around_landmark_super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes districtid from params so this request is filtered by the landmark
                // alone; the districtid field keeps its old value.
                params.remove("cursor");
                landmarkid = landmarklist.get(position).getMchid().toPlainString();
                ddmMerchantsScreen.setTabText(landmarklist.get(position).getName());
                aroundLandMarkScreenSuperAdapter.setSelectedIndex(position);
                aroundLandMarkScreenSuperAdapter.notifyDataSetChanged();
                params.remove("districtid");
                params.put("landmarkid", landmarkid);
                mPresenter.initMerchants(params, true);
                showDialog();
                ddmMerchantsScreen.closeMenu();
            }
        });

        lvMerchantsScreenChannelSub.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                params.remove("cursor");
                subCatid = subcatlist.get(position).getCatid().toPlainString();
                // catid is the field set by a tap in the channel parent list or taken from the
                // intent, so the request pairs that category with the tapped subcategory.
                params.put("catid", catid);
                params.put("subcatid", subcatlist.get(position).getCatid().toPlainString());
                mPresenter.initMerchants(params, true);
                showDialog();
                ddmMerchantsScreen.setTabText(subcatlist.get(position).getName());
                ddmMerchantsScreen.closeMenu();

                aroundChannelSubAdapter.setSelectedIndex(position);
                aroundChannelSubAdapter.notifyDataSetChanged();
            }
        });

        lvMerchantsScreenChannelSuper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Refills the subcategory list in place for the tapped category and remembers its
                // id; no request is sent until a subcategory is tapped.
                subcatlist.clear();
                subcatlist.addAll(catalist.get(position).getSubcatlist());
                catid=catalist.get(position).getCatid().toPlainString();
                aroundChannelSubAdapter.notifyDataSetChanged();
                aroundChannelSuperAdapter.setSelectedIndex(position);
                aroundChannelSuperAdapter.notifyDataSetChanged();
            }
        });
    }

    TextView tv_merchant_filter_confirm,tv_merchant_filter_reset;

    /**
     * 智能排序筛选
     */
    @Override
    public void initMerchantStaticFilter(MerchantStaticFilter data) {
        // Only a response with code 0 installs the sort and filter adapters; otherwise both lists
        // stay without an adapter.
        if (data.code == 0) {
            sortlist = data.data.getSortlist();
            conditioncatlist = data.data.getConditioncatlist();
            merchantSortAdapter = new MerchantSortAdapter(sortlist,this);
            lvMerchantsScreenSort.setAdapter(merchantSortAdapter);
            MerchantFilterAdapter merchantFilterAdapter = new MerchantFilterAdapter(conditioncatlist,this);
            lvMerchantsScreenFilter.setAdapter(merchantFilterAdapter);

        }
    }

    /**
     * Applies a merchant page. It rebuilds the channel and area panels from the dynamic filters
     * and re-selects the rows matching the current ids. It then replaces the list (refresh) or
     * appends to it (load-more), updates paging state and hides the overlay or the dialog.
     */
    @Override
    public void initMerchants(Merchants data, boolean refresh) {
        // A non-zero code changes no data; it only stops the pending refresh or load-more
        // animation.
        if (data.code == 0) {
            llMerchantNoData.setVisibility(View.GONE);
            merchants = data;
            // With data.data null, dataList stays null, and both the refresh and load-more
            // branches treat it as an empty page.
            ArrayList<SearchMerchant> dataList = null;
            Merchants.DynamicFilters filtersDynamic = null;
            if (null != data.data) {
                dataList = data.data.getMerchantlist();
                filtersDynamic = data.data.getFiltersDynamic();
            }

            Merchants.FilterArea arealist = null;
            // This local shadows the catalist field; the field is reached through this.catalist
            // below.
            ArrayList<Merchants.FilterCat> catalist = null;

            if (null != filtersDynamic) {
                arealist = filtersDynamic.getArealist();
                catalist = filtersDynamic.getCatalist();
            }

            // 频道
            if (null != catalist && catalist.size() > 0) {
                // Only a non-empty category list replaces the channel panel; a missing or empty
                // one leaves the previous panel unchanged.
                this.catalist.clear();
                subcatlist.clear();
                this.catalist.addAll(catalist);

                // Finds the row for catid, shows its subcategories, and selects child row 0 unless
                // a row's id equals subCatid. For example, with subCatid "0" and a subcategory
                // with id 0 at index 2, index 2 is selected.
                if (catid != null && !TextUtils.isEmpty(catid)){
                    for (int i =0;i<catalist.size();i++){
                        if (catalist.get(i).getCatid().toPlainString().equals(catid)){
                            subcatlist.addAll(catalist.get(i).getSubcatlist());
                            aroundChannelSuperAdapter.setSelectedIndex(i);
                            aroundChannelSubAdapter.setSelectedIndex(0);

                            for (int j = 0;j<subcatlist.size();j++){
                                if (subcatlist.get(j).getCatid().toPlainString().equals(subCatid)){
                                    aroundChannelSubAdapter.setSelectedIndex(j);
                                }
                            }
                            // The ids are put back into params so the following requests keep the
                            // channel filter.
                            params.put("catid", catid);
                            params.put("subcatid",subCatid);
                            aroundChannelSuperAdapter.notifyDataSetChanged();
                            aroundChannelSubAdapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    // Without a catid, the first category's subcategories are shown and no
                    // selection is set.
                    subcatlist.addAll(catalist.get(0).getSubcatlist());
                    aroundChannelSuperAdapter.notifyDataSetChanged();
                    aroundChannelSubAdapter.notifyDataSetChanged();
                }
            }

            //附近
            if (null != arealist) {
                // All three area lists are cleared and refilled whenever an area list arrives,
                // even if the new one is empty.
                districtlist.clear();
                districtLandmarklist.clear();
                landmarklist.clear();
                districtlist.addAll(arealist.getDistrictlist());
                if(null != arealist.getDistrictlist() && arealist.getDistrictlist().size() >0){
                    for (int i = 0; i <arealist.getDistrictlist().size(); i++) {
                        // districtid starts as "0", so on the first response a district is
                        // selected only if the server sends one with that id; the landmark row is
                        // then chosen the same way against landmarkid.
                        if (arealist.getDistrictlist().get(i).getDistrictid().toPlainString().equals(districtid)){
                            districtLandmarklist.addAll(districtlist.get(i).getLandmarklist());
                            aroundDistrictScreenSuperAdapter.setSelectedIndex(i);
                            aroundDistrictScreenSubAdapter.setSelectedIndex(0);
                            for (int j = 0;j<districtLandmarklist.size();j++){
                                if (districtLandmarklist.get(j).getMchid().toPlainString().equals(landmarkid)){
                                    aroundDistrictScreenSubAdapter.setSelectedIndex(j);
                                }
                            }

                        }
                    }
                    aroundDistrictScreenSuperAdapter.notifyDataSetChanged();
                    aroundDistrictScreenSubAdapter.notifyDataSetChanged();
                }

                if(null != arealist.getLandmarklist() && arealist.getLandmarklist().size() >0){
                    for (int i = 0; i < arealist.getLandmarklist().size(); i++) {
                        // The selected index is set before the rows are added, and
                        // notifyDataSetChanged below redraws with both in place.
                        if (arealist.getLandmarklist().get(i).getMchid().toPlainString().equals(landmarkid)){
                            aroundLandMarkScreenSuperAdapter.setSelectedIndex(i);
                        }
                    }
                    landmarklist.addAll(arealist.getLandmarklist());
                    aroundLandMarkScreenSuperAdapter.notifyDataSetChanged();
                }

            }
            if (refresh) {
                merchantlist.clear();
                // An empty first page shows the no-data layout and the refresh view's empty view.
                if (null == dataList || dataList.size() == 0) {
                    llMerchantNoData.setVisibility(View.VISIBLE);
                    refresh_merchants.enableEmptyView(true);
                    refresh_merchants.stopRefresh();

                } else {
                    // Load-more is re-enabled only when more items exist than one page holds; for
                    // example, a total of 40 with limit 15 re-enables it, while 12 leaves it
                    // unchanged.
                    if (data.data.getTotal().intValue()  > limit) {
                        refresh_merchants.setLoadComplete(false);
                    }
                    refresh_merchants.enableEmptyView(false);
                    // The cursor is saved for the next load-more, and the whole page replaces the
                    // old list.
                    cursor = data.data.getCursor();
                    merchantlist.addAll(dataList);
                    merchantsAdapter.setData(merchantlist);
                    refresh_merchants.stopRefresh();
                }
            } else {
                if (null == dataList || dataList.size() == 0) {
                    // An empty load-more page marks loading complete, so no further automatic
                    // load-more is triggered.
                    refresh_merchants.setLoadComplete(true);
                } else {
                    // Appends the next page and advances the cursor.
                    cursor = data.data.getCursor();
                    merchantlist.addAll(dataList);
                    merchantsAdapter.notifyDataSetChanged();
                    refresh_merchants.stopLoadMore();
                }
            }
            initMerchantsCount++;
        } else if (refresh) {
            refresh_merchants.stopRefresh();
        } else {
            refresh_merchants.stopLoadMore();
        }
        // The first response hides the full-screen overlay; later ones dismiss the dialog that
        // filter actions showed.
        if (flLoading.getVisibility() == View.GONE) {
            // the dialog only exists once showDialog() has run
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }else {
            flLoading.setVisibility(View.GONE);
        }
    }




    @Override
    public void initLikeMerchant(PopularMerchants merchants) {
        if(merchants.code == 0){
            likeMerchantlist.clear();
            likeMerchantlist.addAll(merchants.data);
            homeRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the three views that the binder wires to this method: the exit button, the search
     * bar and the map button.
     */
    @OnClick({R.id.fl_search_exit,R.id.tv_merchants_search,R.id.fl_search_function})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_search_exit:
                finish();
                break;
            case R.id.fl_search_function:
                // The map opens only when merchants are loaded; the current list is passed as a
                // JSON string made by Gson.
                if (null != merchantlist && merchantlist.size() > 0) {
                    Intent intent1 = new Intent(this, MapActivity.class);
                    intent1.putExtra("merchants", new Gson().toJson(merchantlist));
                    startActivity(intent1);
                }
                break;
            case R.id.tv_merchants_search:
                Intent intent = new Intent(view.getContext(),SearchActivity.class);
                intent.putExtra("isMerchants",true);
                startActivity(intent);
                // Passing 0 for both animations shows the search screen without a transition.
                overridePendingTransition(0, 0);
                break;

        }
    }

    /**
     * A keyword delivered to the running instance triggers a new first-page request only when it
     * is non-null and differs from the current one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newKewWord = intent.getStringExtra("keyword");
        if (newKewWord != null && !newKewWord.equals(keyword)) {
            keyword = newKewWord;
            params.remove("cursor");
            params.put("keyword", keyword);
            mPresenter.initMerchants(params, true);
            showDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for this request and result code pair; it takes the returned keyword and
        // reloads the first page with it.
        if (requestCode == 89 && resultCode == 88) {
            Log.e("xxx", "接收到搜索返回值");
            keyword = data.getStringExtra("keyword");
            params.remove("cursor");
            params.put("keyword", keyword);
            mPresenter.initMerchants(params, true);
            showDialog();
        }
    }

}
