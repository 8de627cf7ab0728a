/*
 * Sets up an osmdroid map with google.cn tiles and a horizontal row of merchant cards under it.
 * The merchants are either decoded from the extra or requested through MapPresenter, and either
 * way they reach showMerchants. showMerchants fills the cards, makes one overlay item per merchant
 * that has coordinates, and adds a CustomMarker overlay whose taps move the map and scroll the
 * cards. The placed list, which runs parallel to the overlay items, links a marker's index back to
 * its card.
 */
package com.daldevia.ui.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daldevia.R;
import com.daldevia.adapter.MapMerchantBottomAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.Merchants;
import com.daldevia.data.bean.SearchMerchant;
import com.daldevia.ui.mapnavigation.CustomMarker;
import com.daldevia.ui.mapnavigation.GoogleChinaTileSource;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.util.ACache;
import com.daldevia.util.CheckCode;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.widget.TitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.osmdroid.api.IMapController;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Merchants on a map, each a marker with its category's map icon, and the same merchants as cards
 * in a list under the map. MerchantsActivity hands over the merchants it has loaded as JSON in
 * "merchants"; started without it (from MainActivity) the screen asks for the merchants of the
 * current city around the saved location. A tap on a marker brings its card into view; a tap on a
 * card opens the merchant.
 */
public class MapActivity extends BaseActivity<MapContract.Presenter> implements MapContract.View {
    TitleBar tbMapTitle;
    MapView mapMerchants;
    RecyclerView rvMapMerchants;

    /**
     * Taken once from the map view and used for the zoom, for centring and for animateTo on marker
     * taps.
     */
    private IMapController mController;
    private ArrayList<SearchMerchant> merchantlist;
    private MapMerchantBottomAdapter bottomAdapter;
    /**
     * Page size sent only when no merchants are passed in; it goes out as the text "15".
     */
    private int limit = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        tbMapTitle = (TitleBar) findViewById(R.id.tb_map_title);
        mapMerchants = (MapView) findViewById(R.id.map_merchants);
        rvMapMerchants = (RecyclerView) findViewById(R.id.rv_map_merchants);
        initTitleBar();

        mController = mapMerchants.getController();
        mapMerchants.setTileSource(new GoogleChinaTileSource());
        mapMerchants.setMultiTouchControls(true);
        // Zoom 15 is set first. The centre is set only when both saved coordinates exist;
        // otherwise showMerchants may centre on a merchant later.
        mController.setZoom(15);
        String latitude = SharedPreferencesUtils.getInstance().getString("latitude", "");
        String longitude = SharedPreferencesUtils.getInstance().getString("longitude", "");
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            // The coordinates are saved as strings and parsed here into the decimal degrees that
            // GeoPoint takes.
            mController.setCenter(new GeoPoint(Double.parseDouble(latitude), Double.parseDouble(longitude)));
        }

        merchantlist = new ArrayList<>();
        bottomAdapter = new MapMerchantBottomAdapter(this, merchantlist);
        bottomAdapter.setOnItemClickLitener(new MapMerchantBottomAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(view.getContext(), MerchantInfromationActivity.class);
                // toPlainString writes the id without an exponent, so 1.2E+3 becomes "1200".
                intent.putExtra("mchid", merchantlist.get(position).getMchid().toPlainString());
                startActivity(intent);
            }
        });
        // Each card's position equals its index in merchantlist, which is what a marker tap
        // scrolls to.
        rvMapMerchants.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvMapMerchants.setAdapter(bottomAdapter);

        mPresenter = new MapPresenter(this);
        String merchantsJson = getIntent().getStringExtra("merchants");
        if (!TextUtils.isEmpty(merchantsJson)) {
            // The TypeToken gives Gson the element type of the list, which a plain List class
            // would not carry.
            List<SearchMerchant> merchants = new Gson().fromJson(merchantsJson, new TypeToken<List<SearchMerchant>>() {
            }.getType());
            // Passed merchants are shown straight away, and no request is sent.
            showMerchants(merchants);
        } else {
            // The same query MerchantsActivity starts with: the city, the location as a pair, the
            // default sort.
            HashMap<String, String> params = new HashMap<>();
            String cityid = ACache.get(this).getAsString("city");
            // No cityid is sent when no city is cached.
            if (!TextUtils.isEmpty(cityid)) {
                params.put("cityid", cityid);
            }
            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                params.put("latitude", latitude);
                params.put("longitude", longitude);
            }
            params.put("sortid", "1");
            params.put("limit", "" + limit);
            mPresenter.initMerchants(params);
        }
    }

    private void initTitleBar() {
        tbMapTitle.setBackgroundColor(getResources().getColor(R.color.common_white));
        tbMapTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbMapTitle.setTitle(R.string.merchant_map);
        tbMapTitle.setTitleSize(13f);
        tbMapTitle.setTitleColor(getResources().getColor(R.color.common_black));
        tbMapTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initMerchants(Merchants merchants) {
        // If CheckCode rejects the code, or the reply has no merchant list, the screen stays as it
        // is.
        if (CheckCode.isCheckCode(this, merchants.code) && merchants.data.getMerchantlist() != null) {
            showMerchants(merchants.data.getMerchantlist());
        }
    }

    /**
     * Fills the card list and puts a marker on each merchant that has a position. Without a saved
     * location the map centres on the first of them.
     */
    private void showMerchants(List<SearchMerchant> merchants) {
        // The list is refilled in place, so the card adapter and the marker taps read the same
        // merchants.
        merchantlist.clear();
        merchantlist.addAll(merchants);
        bottomAdapter.notifyDataSetChanged();

        final ArrayList<OverlayItem> items = new ArrayList<>();
        // placed holds the merchants that got a marker, in the same order as items. With merchants
        // A (no position), B and C, items holds B and C; tapping marker 0 finds B in placed and
        // then card 1 through indexOf.
        final ArrayList<SearchMerchant> placed = new ArrayList<>();
        // One drawable is shared as every item's first marker, so each item has an icon before the
        // images arrive.
        Drawable defaultMarker = getResources().getDrawable(R.drawable.icon_merchant_map_intro_tag);
        for (SearchMerchant merchant : merchantlist) {
            // A merchant missing either coordinate still gets a card but no marker.
            if (merchant.getLatitude() == null || merchant.getLongitude() == null) {
                continue;
            }
            GeoPoint point = new GeoPoint(merchant.getLatitude().doubleValue(), merchant.getLongitude().doubleValue());
            final OverlayItem item = new OverlayItem(merchant.getName(), merchant.getLocalname(), point);
            item.setMarker(defaultMarker);
            items.add(item);
            placed.add(merchant);
            // The category's own map icon replaces the default marker once it has loaded.
            if (!TextUtils.isEmpty(merchant.getCatmapimgurl())) {
                // Glide loads the image asynchronously. The captured final item ties each image to
                // its own marker, and invalidate redraws the map with it.
                Glide.with(this).load(merchant.getCatmapimgurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        item.setMarker(new BitmapDrawable(getResources(), resource));
                        mapMerchants.invalidate();
                    }
                });
            }
        }
        // Returning here when no merchant has a position also keeps CustomMarker from being built,
        // since its constructor reads the first item.
        if (items.isEmpty()) {
            return;
        }
        String latitude = SharedPreferencesUtils.getInstance().getString("latitude", "");
        String longitude = SharedPreferencesUtils.getInstance().getString("longitude", "");
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            mController.setCenter(items.get(0).getPoint());
        }
        CustomMarker customMarker = new CustomMarker(this, items, new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
            @Override
            public boolean onItemSingleTapUp(int index, OverlayItem item) {
                // The map pans to the tapped marker while the card row scrolls to that merchant's
                // card; returning true marks the tap as handled.
                mController.animateTo(item.getPoint());
                rvMapMerchants.smoothScrollToPosition(merchantlist.indexOf(placed.get(index)));
                return true;
            }

            @Override
            public boolean onItemLongPress(int index, OverlayItem item) {
                return false;
            }
        });
        mapMerchants.getOverlays().add(customMarker);
        mapMerchants.invalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed and paused together with the activity, as osmdroid's MapView
        // expects.
        mapMerchants.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapMerchants.onPause();
    }
}
