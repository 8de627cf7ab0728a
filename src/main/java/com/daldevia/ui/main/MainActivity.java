/*
 * Hosts four tab fragments in one container and switches between them by show/hide, keeping the
 * bottom icons and text colours in step. It also starts an update service and Baidu location
 * tracking for as long as it lives. Each location fix is saved to preferences. While no
 * "check_city" cache flag is alive, the fix is reverse-geocoded through the presenter. The View
 * callbacks then store a numeric country code and request a city id, which either refreshes the
 * fragments or asks the user to switch city. currentFragmentPosition is shared by the tab methods,
 * state saving, and the intent and activity-result handlers, which all dispatch through the same
 * show methods.
 */
package com.daldevia.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.base.BaseFragment;
import com.daldevia.data.bean.BingLocation;
import com.daldevia.data.bean.City;
import com.daldevia.data.bean.GoogleLocation;
import com.daldevia.data.bean.MapquestRoute;
import com.daldevia.service.LocationService;
import com.daldevia.service.UpdateService;
import com.daldevia.ui.discovery.DiscoveryFragment;
import com.daldevia.ui.home.HomeFragment;
import com.daldevia.ui.login.LoginActivity;
import com.daldevia.ui.map.MapActivity;
import com.daldevia.ui.mine.MineFragment;
import com.daldevia.ui.recommend.RecommendFragment;
import com.daldevia.util.ACache;
import com.daldevia.util.CheckLoginStatus;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.widget.dialog.CityChangeDialog;

import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity<MainContract.Presenter> implements MainContract.View {

    @BindView(R.id.fl_main_content) FrameLayout flMainContent;

    @BindView(R.id.iv_home) ImageView ivHome;

    @BindView(R.id.tv_home) TextView tvHome;

    @BindView(R.id.iv_recommend) ImageView ivRecommend;

    @BindView(R.id.tv_recommend) TextView tvRecommend;

    @BindView(R.id.ll_main_recommend) LinearLayout llMainRecommend;

    @BindView(R.id.iv_discovery) ImageView ivDiscovery;

    @BindView(R.id.tv_discovery) TextView tvDiscovery;

    @BindView(R.id.ll_main_discovery) LinearLayout llMainDiscovery;

    @BindView(R.id.iv_mine) ImageView ivMine;

    @BindView(R.id.tv_mine) TextView tvMine;

    @BindView(R.id.rl_main_home) RelativeLayout rlMainHome;

    @BindView(R.id.rl_main_mine) RelativeLayout rlMainMine;

    @BindView(R.id.iv_main_map) ImageView ivMainMap;

    /**
     * Holds "city" (current city id), "city_code" and the expiring "check_city" flag. That flag
     * gates reverse geocoding in saveLocation.
     */
    private ACache mAcache;

    /**
     * Indexed by tab: 0 home, 1 recommend, 2 discovery, 3 mine. The same index is stored in
     * currentFragmentPosition, and onRefreshAllFragmentData and showMine cast by it.
     */
    BaseFragment[] mFragments = new BaseFragment[4];

    /**
     * Tab now shown, 0 to 3. It is also used as the index of the fragment to hide when switching.
     */
    public int currentFragmentPosition = 0;

    private LocationService locationService;

    private MyLocationListener mLocationListenner;

    /**
     * Last coordinates written to preferences. They stay -1.0 until saveLocation stores a fix.
     */
    private Double Longitude = -1.0;

    private Double Latitude = -1.0;

    private CityChangeDialog cityChangeDialog;

    /**
     * Locality name from the latest Google result, sent to the presenter as the "code" parameter.
     */
    private String cityCode;

    /**
     * Kept so onDestroy stops the same service that onCreate started.
     */
    private Intent updateIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before any view field is touched, including the tab styling a few lines below.
        ButterKnife.bind(this);
        mPresenter = new MainPresenter(this);
        mAcache = ACache.get(this);
        updateIntent = new Intent(this, UpdateService.class);
        // Started on every creation, including recreation after a configuration change, and
        // stopped in onDestroy.
        startService(updateIntent);
        // On a fresh start the fragments are created here. On restore the fragment manager has
        // already recreated them, so they are looked up instead, which avoids adding duplicates.
        if (savedInstanceState == null) {
            mFragments[0] = HomeFragment.newInstance();
            mFragments[1] = RecommendFragment.newInstance();
            mFragments[2] = DiscoveryFragment.newInstance();
            mFragments[3] = MineFragment.getInstance();
            // Loads all four fragments into the container at once. The 0 picks the home fragment
            // as the visible one, matching the initial currentFragmentPosition.
            loadMultipleRootFragment(R.id.fl_main_content, 0, mFragments[0], mFragments[1], mFragments[2], mFragments[3]);
            // Only the home tab is styled here. The other tabs keep whatever the layout defines.
            ivHome.setBackgroundResource(R.drawable.icon_home_pressed);
            tvHome.setTextColor(getResources().getColor(R.color.common_red));
        } else {
            // 这里我们需要拿到mFragments的引用
            mFragments[0] = findFragment(HomeFragment.class);
            mFragments[1] = findFragment(RecommendFragment.class);
            mFragments[2] = findFragment(DiscoveryFragment.class);
            mFragments[3] = findFragment(MineFragment.class);
            // Falls back to tab 0 if the key is missing. changeBottomStates then restores the
            // highlight to match.
            currentFragmentPosition = savedInstanceState.getInt("current_fragment_position", 0);
            changeBottomStates(currentFragmentPosition);
        }
        // Location tracking starts on both the fresh and the restored path.
        initBaiduMap();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreate reads back.
        outState.putInt("current_fragment_position", currentFragmentPosition);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent so that later getIntent calls see this one.
        setIntent(intent);

        // The tab arrives as a string. For example, "2" selects discovery. A non-numeric value
        // makes parseInt throw NumberFormatException, and numbers outside 0 to 3 are ignored.
        String position = intent.getStringExtra("position");
        if (position != null && !TextUtils.isEmpty(position)) {
            int temp = Integer.parseInt(position);
            switch (temp) {
                case 0:
                    showHome();
                    break;
                case 1:
                    showRecommend();
                    break;
                case 2:
                    showDiscovery();
                    break;
                case 3:
                    showMine();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Registers a listener and starts tracking. Fixes then arrive through
     * MyLocationListener.onReceiveLocation until onDestroy stops the service.
     */
    private void initBaiduMap() {
        locationService = new LocationService(this);
        mLocationListenner = new MyLocationListener();
        locationService.registerListener(new MyLocationListener());
        locationService.start();
    }

    /**
     * Caches the city id first, because getCityID compares it against later lookups. It then
     * pushes the id to the home, recommend and discovery fragments, and home also receives the
     * city code. The mine fragment is not refreshed here. The casts rely on the index order of
     * mFragments.
     */
    public void onRefreshAllFragmentData(String cityid, String cityCode) {
        mAcache.put("city", cityid);
        HomeFragment homeFragment = (HomeFragment) mFragments[0];
        RecommendFragment recommendFragment = (RecommendFragment) mFragments[1];
        DiscoveryFragment discoveryFragment = (DiscoveryFragment) mFragments[2];
        recommendFragment.onRefreshAllData(cityid);
        discoveryFragment.onRefreshAllData(cityid);
        homeFragment.onRefreshAllData(cityid,cityCode);
    }

    @Override
    public void getCountryCode(String countryCode) {
        switch (countryCode) {
            case "China":
                SharedPreferencesUtils.getInstance().saveInt("country_code", 99);
                break;
            case "KR":
                SharedPreferencesUtils.getInstance().saveInt("country_code", 1);
                break;
            case "JP":
                SharedPreferencesUtils.getInstance().saveInt("country_code", 2);
                break;
            case "TH":
                SharedPreferencesUtils.getInstance().saveInt("country_code", 3);
                break;
            case "DE":
                SharedPreferencesUtils.getInstance().saveInt("country_code", 4);
                break;
            default:
                SharedPreferencesUtils.getInstance().saveInt("country_code", 1);
                break;
        }
    }

    @Override
    public void getCityID(City city) {
        if (city.getCode() == 0) {
            if (city.getData().getCityid() == null) {
                // A city the user already has is kept, so a failed lookup never overrides it.
                if (mAcache.getAsString("city") == null) {
                    onRefreshAllFragmentData("1", "Seoul");
                    mAcache.put("city_code", "Seoul");
                }
                mAcache.put("city_code", "Seoul");
                /** 存储查询城市的Flag 5分钟 */
                mAcache.put("check_city", "check_city", 5 * 60);
            } else {
                if (mAcache.getAsString("city") == null) {
                    onRefreshAllFragmentData(city.getData().getCityid().toPlainString(), city.getData().getCode());
                } else if (!mAcache.getAsString("city").equals(city.getData().getCityid().toPlainString())) {
                    // The dialog carries the new id and code, and the message names the detected
                    // city.
                    showChangeCityDialog("发现您正在" + city.getData().getName() + "，是否切换？", city.getData().getCityid().toPlainString(), city.getData().getCode());
                }
                // city_code is refreshed even when the user has not yet answered the dialog.
                mAcache.put("city_code", city.getData().getCode());
                /** 存储查询城市的Flag 12小时 */
                mAcache.put("check_city", "check_city", 12 * 60 * 60);
            }
        }
    }

    @Override
    public void getBingLocation(BingLocation bingLocation) {
        // Only status 200 is handled. The first resource of the first set is used, and empty lists
        // there would throw IndexOutOfBoundsException.
        if (bingLocation.getStatusCode() == 200) {
            BingLocation.Resources resources = bingLocation.getResourceSets().get(0).getResources().get(0);
            BingLocation.Address address = resources.getAddress();
            // Matches full country names, unlike getCountryCode. For example, "Germany" saves 4,
            // and unlisted regions save 1.
            switch (address.getCountryRegion()) {
                case "China":
                    SharedPreferencesUtils.getInstance().saveInt("country_code", 99);
                    break;
                case "South Korea":
                    SharedPreferencesUtils.getInstance().saveInt("country_code", 1);
                    break;
                case "Japan":
                    SharedPreferencesUtils.getInstance().saveInt("country_code", 2);
                    break;
                case "Thailand":
                    SharedPreferencesUtils.getInstance().saveInt("country_code", 3);
                    break;
                case "Germany":
                    SharedPreferencesUtils.getInstance().saveInt("country_code", 4);
                    break;
                default:
                    SharedPreferencesUtils.getInstance().saveInt("country_code", 1);
                    break;
            }
            if (mAcache.getAsString("city_code") == null && resources.getAddress() != null && resources.getAddress().getAdminDistrict() != null) {
            }
        }
    }

    @Override
    public void getMapQuestLocation(MapquestRoute mapquestRoute) {

    }

    @Override
    public void getGoogleLocation(GoogleLocation googleLocation) {
        if (googleLocation.getStatus().equals("OK")) {
            List<GoogleLocation.Results> results = googleLocation.getResults();
            if (results != null && results.size() > 0) {
                GoogleLocation.Results googleResult = results.get(0);
                List<GoogleLocation.Address_components> addressComponents = googleResult.getAddress_components();
                if (addressComponents != null && addressComponents.size() > 0) {
                    for (GoogleLocation.Address_components addressComponent : addressComponents) {
                        List<String> type = addressComponent.getTypes();
                        if (type != null && type.size() > 0) {
                            for (String tempType : type) {
                                if (tempType.equals("locality")) {
                                    if (addressComponent.getLong_name() != null) {
                                        cityCode = addressComponent.getLong_name();
                                        HashMap<String, String> params = new HashMap<>();
                                        // These are the strings saveLocation stored. They are sent
                                        // only when both are non-empty. Otherwise the request
                                        // carries just code and appid.
                                        String latitude = SharedPreferencesUtils.getInstance().getString("latitude", "");
                                        String longitude = SharedPreferencesUtils.getInstance().getString("longitude", "");
                                        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                                            params.put("latitude", latitude);
                                            params.put("longitude", longitude);
                                        }
                                        // For example, locality "Seoul" gives code=Seoul and
                                        // appid=2. The answer returns through getCityID.
                                        params.put("code", cityCode);
                                        params.put("appid", "2");
                                        mPresenter.getCityID(params);
                                    }
                                } else if (tempType.equals("country")) {
                                    switch (addressComponent.getShort_name()) {
                                        case "CN":
                                            SharedPreferencesUtils.getInstance().saveInt("country_code", 99);
                                            break;
                                        case "KR":
                                            SharedPreferencesUtils.getInstance().saveInt("country_code", 1);
                                            break;
                                        case "JP":
                                            SharedPreferencesUtils.getInstance().saveInt("country_code", 2);
                                            break;
                                        case "TH":
                                            SharedPreferencesUtils.getInstance().saveInt("country_code", 3);
                                            break;
                                        case "DE":
                                            SharedPreferencesUtils.getInstance().saveInt("country_code", 4);
                                            break;
                                        default:
                                            SharedPreferencesUtils.getInstance().saveInt("country_code", 1);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A new dialog is built on each call, holding the id and code it needs to act on the user's
     * choice.
     */
    public void showChangeCityDialog(String message, String cityID, String cityCode) {
        cityChangeDialog = new CityChangeDialog(this, message, cityID, cityCode);
        if (!cityChangeDialog.isShowing())
            cityChangeDialog.show();
    }

    /**
     * GPS, network and offline fixes are stored through saveLocation. Server, network and criteria
     * errors fall back to a presenter country-code lookup with no coordinates. Any other location
     * type is ignored.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                saveLocation(location);
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                saveLocation(location);
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                saveLocation(location);
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                mPresenter.getCountryCode();
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                mPresenter.getCountryCode();
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                mPresenter.getCountryCode();
            }
        }
    }

    /**
     * Stores the fix as strings in preferences. Reverse geocoding is requested only while the
     * "check_city" flag is absent or expired. For example, latitude 37.5 and longitude 127.0 are
     * sent as latlng "37.5,127.0". The result comes back through getGoogleLocation.
     */
    public void saveLocation(BDLocation location) {
        if (Longitude != location.getLongitude() || Latitude != location.getLatitude()) {
            Longitude = location.getLongitude();
            Latitude = location.getLatitude();
            SharedPreferencesUtils.getInstance().saveString("longitude", Longitude + "");
            SharedPreferencesUtils.getInstance().saveString("latitude", Latitude + "");
            String flag = mAcache.getAsString("check_city");
            if (flag == null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("key", "YOUR_GOOGLE_MAPS_API_KEY");
                params.put("latlng", location.getLatitude() + "," + location.getLongitude());
                mPresenter.getGoogleLocation(params);
            }
        }
    }

    @OnClick(R.id.rl_main_home)
    void showHome() {
        if (currentFragmentPosition != 0) {
            showHideFragment(mFragments[0], mFragments[currentFragmentPosition]);
            currentFragmentPosition = 0;
            changeBottomStates(currentFragmentPosition);
        }
    }

    @OnClick(R.id.ll_main_recommend)
    void showRecommend() {
        if (currentFragmentPosition != 1) {
            showHideFragment(mFragments[1], mFragments[currentFragmentPosition]);
            currentFragmentPosition = 1;
            changeBottomStates(currentFragmentPosition);
        }
    }

    @OnClick(R.id.ll_main_discovery)
    void showDiscovery() {
        if (currentFragmentPosition != 2) {
            showHideFragment(mFragments[2], mFragments[currentFragmentPosition]);
            currentFragmentPosition = 2;
            changeBottomStates(currentFragmentPosition);
        }
    }

    @OnClick(R.id.rl_main_mine)
    void showMine() {
        if (currentFragmentPosition != 3) {
            if (!CheckLoginStatus.CheckLogin()) {
                Intent loginActivityIntent = new Intent(this, LoginActivity.class);
                startActivityForResult(loginActivityIntent, 99);
            } else {
                MineFragment mineFragment = (MineFragment) mFragments[3];
                mineFragment.onRefreshAllData();
                showHideFragment(mFragments[3], mFragments[currentFragmentPosition]);
                currentFragmentPosition = 3;
                changeBottomStates(currentFragmentPosition);
            }
        }
    }

    @OnClick(R.id.rl_main_map)
    void showMap() {
        Intent mapAcitivityIntent = new Intent(this, MapActivity.class);
        startActivity(mapAcitivityIntent);
    }

    /**
     * Highlights exactly one tab (pressed icon, red text) and resets the other three to normal and
     * gray. Positions outside 0 to 3 change nothing.
     */
    public void changeBottomStates(int position) {
        switch (position) {
            case 0:
                ivHome.setBackgroundResource(R.drawable.icon_home_pressed);
                tvHome.setTextColor(getResources().getColor(R.color.common_red));
                ivRecommend.setBackgroundResource(R.drawable.icon_recommend_normal);
                tvRecommend.setTextColor(getResources().getColor(R.color.common_gray));
                ivDiscovery.setBackgroundResource(R.drawable.icon_discovery_normal);
                tvDiscovery.setTextColor(getResources().getColor(R.color.common_gray));
                ivMine.setBackgroundResource(R.drawable.icon_mine_normal);
                tvMine.setTextColor(getResources().getColor(R.color.common_gray));
                break;
            case 1:
                ivHome.setBackgroundResource(R.drawable.icon_home_normal);
                tvHome.setTextColor(getResources().getColor(R.color.common_gray));
                ivRecommend.setBackgroundResource(R.drawable.icon_recommend_pressed);
                tvRecommend.setTextColor(getResources().getColor(R.color.common_red));
                ivDiscovery.setBackgroundResource(R.drawable.icon_discovery_normal);
                tvDiscovery.setTextColor(getResources().getColor(R.color.common_gray));
                ivMine.setBackgroundResource(R.drawable.icon_mine_normal);
                tvMine.setTextColor(getResources().getColor(R.color.common_gray));
                break;
            case 2:
                ivHome.setBackgroundResource(R.drawable.icon_home_normal);
                tvHome.setTextColor(getResources().getColor(R.color.common_gray));
                ivRecommend.setBackgroundResource(R.drawable.icon_recommend_normal);
                tvRecommend.setTextColor(getResources().getColor(R.color.common_gray));
                ivDiscovery.setBackgroundResource(R.drawable.icon_discovery_pressed);
                tvDiscovery.setTextColor(getResources().getColor(R.color.common_red));
                ivMine.setBackgroundResource(R.drawable.icon_mine_normal);
                tvMine.setTextColor(getResources().getColor(R.color.common_gray));
                break;
            case 3:
                ivHome.setBackgroundResource(R.drawable.icon_home_normal);
                tvHome.setTextColor(getResources().getColor(R.color.common_gray));
                ivRecommend.setBackgroundResource(R.drawable.icon_recommend_normal);
                tvRecommend.setTextColor(getResources().getColor(R.color.common_gray));
                ivDiscovery.setBackgroundResource(R.drawable.icon_discovery_normal);
                tvDiscovery.setTextColor(getResources().getColor(R.color.common_gray));
                ivMine.setBackgroundResource(R.drawable.icon_mine_pressed);
                tvMine.setTextColor(getResources().getColor(R.color.common_red));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationService != null) {
            locationService.stop();
        }
        if (updateIntent != null) {
            stopService(updateIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == 98) {
            String position = data.getStringExtra("position");
            if (position != null && !TextUtils.isEmpty(position)) {
                int temp = Integer.parseInt(position);
                switch (temp) {
                    case 0:
                        showHome();
                        break;
                    case 1:
                        showRecommend();
                        break;
                    case 2:
                        showDiscovery();
                        break;
                    case 3:
                        showMine();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
