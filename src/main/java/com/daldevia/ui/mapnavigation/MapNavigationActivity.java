/*
 * Shows a route on an osmdroid map from the user's stored location to a destination passed in the
 * Intent, for walking, transit or driving. onCreate parses both coordinate pairs, centers the map
 * on the origin and asks getRouteData for a walking route. getRouteData picks Bing or Google from
 * the stored country code and the mode, and the request goes through the presenter. The presenter
 * answers through one of the three route handlers or loadFailure. Each of these dismisses the
 * loading dialog and clears the map's overlays. On success a handler draws a red polyline, plus
 * start and end markers for Bing and Google, and fills the bottom sheet from fields it has just
 * set.
 */
package com.daldevia.ui.mapnavigation;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.adapter.BingRouteAdapter;
import com.daldevia.adapter.GoogleRouteAdapter;
import com.daldevia.adapter.MapquestRouteAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.BingRoute;
import com.daldevia.data.bean.GoogleRoute;
import com.daldevia.data.bean.MapquestRoute;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.bottomsheet.BottomSheetLayout;
import com.daldevia.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.osmdroid.api.IMapController;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.Polyline;

/**
 * Fields marked with Butter Knife annotations are filled by ButterKnife.bind in onCreate; the
 * plain fields below are set by the route handlers and by createBottomSheetView.
 */
public class MapNavigationActivity extends BaseActivity<MapNavigationContract.Presenter> implements MapNavigationContract.View {

    @BindColor(R.color.common_red)
    int common_red;
    @BindColor(R.color.common_dark_gray)
    int common_dark_gray;
    @BindColor(R.color.common_black)
    int common_black;
    @BindColor(R.color.transparent)
    int transparent;
    @BindView(R.id.im_back_map)
    ImageView imBackMap;
    @BindView(R.id.tv_title_map)
    TextView tvTitleMap;
    @BindView(R.id.rl_top_map)
    RelativeLayout rlTopMap;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.iv_map_walk)
    ImageView ivMapWalk;
    @BindView(R.id.tv_map_walk)
    TextView tvMapWalk;
    @BindView(R.id.ll_map_walk)
    LinearLayout llMapWalk;
    @BindView(R.id.iv_map_transit)
    ImageView ivMapTransit;
    @BindView(R.id.tv_map_transit)
    TextView tvMapTransit;
    @BindView(R.id.ll_map_transit)
    LinearLayout llMapTransit;
    @BindView(R.id.iv_map_drive)
    ImageView ivMapDrive;
    @BindView(R.id.tv_map_drive)
    TextView tvMapDrive;
    @BindView(R.id.ll_map_drive)
    LinearLayout llMapDrive;
    @BindView(R.id.ll_map_navigation)
    LinearLayout llMapNavigation;
    @BindView(R.id.map_bottom)
    BottomSheetLayout mapBottom;
    @BindString(R.string.loading)
    String loading;
    /**
     * bottomSheet and the four views after it are created together by createBottomSheetView on the
     * first successful result and reused afterwards; they stay null until then.
     */
    private View bottomSheet;
    private TextView tv_map_navigation_distance;
    private TextView tv_map_navigation_time;
    private ImageView iv_map_navigation_type;
    private ListView lv_navigation_detail;
    /**
     * resources1 and itineraryItems are set by the Bing handler, steps and legs1 by the Google
     * handler, and maneuvers by the Mapquest handler; showBottomSheet reads the set that matches
     * its routeType.
     */
    private BingRoute.Resources resources1;
    private List<BingRoute.ItineraryItems> itineraryItems;
    private List<GoogleRoute.Steps> steps;
    private List<MapquestRoute.Maneuvers> maneuvers;
    private LoadingDialog loadingDialog;
    private GeoPoint originPoint;
    private GeoPoint destinationPoint;
    /**
     * Read from preferences with default 0; 0 matches no case in getRouteData, so with no stored
     * code a mode button sends no request.
     */
    private int countryCode;
    private IMapController mController;
    private String destinationLatitude;
    private String destinationLongitude;
    /**
     * Origin coordinates kept as strings: they are joined as "lat,lng" into request parameters and
     * also parsed into originPoint.
     */
    private String originLatitudee;
    private String originLongitude;
    private GoogleRoute.Legs legs1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_navigation);
        // Binding must follow setContentView so the views exist; mapView is used right after.
        ButterKnife.bind(this);
        // mPresenter has to be set before getRouteData at the end of this method, which calls into
        // it.
        mPresenter = new MapNavigationPresenter(this);
        Intent intent = getIntent();
        destinationLatitude = intent.getStringExtra("latitude");
        destinationLongitude = intent.getStringExtra("longitude");
        countryCode = SharedPreferencesUtils.getInstance().getInt("country_code", 0);
        originLatitudee = SharedPreferencesUtils.getInstance().getString("latitude", "");
        originLongitude = SharedPreferencesUtils.getInstance().getString("longitude", "");
        mController = mapView.getController();
        mapView.setTileSource(new GoogleChinaTileSource());
        mapView.setMultiTouchControls(true);
        // Both parses throw if a stored value or an extra is absent or not a number: null gives a
        // NullPointerException, and empty or malformed text gives a NumberFormatException.
        originPoint = new GeoPoint(Double.parseDouble(originLatitudee), Double.parseDouble(originLongitude));
        destinationPoint = new GeoPoint(Double.parseDouble(destinationLatitude), Double.parseDouble(destinationLongitude));
        // Zoom 17 with the origin as the center, so the map opens on the user's position before
        // any route arrives.
        mController.setZoom(17);
        mController.setCenter(originPoint);
        int countryCode = SharedPreferencesUtils.getInstance().getInt("country_code", 0);
        // State 1 is walking, so the screen starts with a walking route.
        getRouteData(countryCode, 1);
    }

    /**
     * Chooses the provider from the country code and the travel mode (1 walking, 2 transit, 3
     * driving). Codes 3 and 4 always use Google and 99 always uses Bing; code 1 uses Google only
     * for transit, and code 2 uses Bing only for transit. For example, countryCode 2 with states 2
     * reaches getBingData(2), which asks the presenter for a Transit route. The loading dialog is
     * shown first; for an unlisted code or state no request is made.
     */
    public void getRouteData(int countryCode, int states) {
        showDialog();
        switch (countryCode) {
            case 1:
                if (states == 1) {
                    getBingData(states);
                } else if (states == 2) {
                    getGoogleData(states);
                } else if (states == 3) {
                    getBingData(states);
                }
                break;
            case 2:
                if (states == 1) {
                    getGoogleData(states);
                } else if (states == 2) {
                    getBingData(states);
                } else if (states == 3) {
                    getGoogleData(states);
                }
                break;
            case 3:
                if (states == 1) {
                    getGoogleData(states);
                } else if (states == 2) {
                    getGoogleData(states);
                } else if (states == 3) {
                    getGoogleData(states);
                }
                break;
            case 4:
                if (states == 1) {
                    getGoogleData(states);
                } else if (states == 2) {
                    getGoogleData(states);
                } else if (states == 3) {
                    getGoogleData(states);
                }
                break;
            case 99:
                if (states == 1) {
                    getBingData(states);
                } else if (states == 2) {
                    getBingData(states);
                } else if (states == 3) {
                    getBingData(states);
                }
                break;
        }
    }

    /**
     * Builds the Google request parameters: both ends as "lat,lng" strings, a mode taken from
     * states, and fixed unit and avoidance options. For example, states 2 adds mode transit with
     * transit_mode bus|subway|tram; a states value outside 1–3 leaves mode unset.
     */
    public void getGoogleData(int states) {
        HashMap<String, String> googleParams = new HashMap<>();
        googleParams.put("origin", originLatitudee + "," + originLongitude);
        googleParams.put("destination", destinationLatitude + "," + destinationLongitude);
        googleParams.put("key", "YOUR_GOOGLE_MAPS_API_KEY");
        switch (states) {
            case 1:
                googleParams.put("mode", "walking");
                break;
            case 2:
                googleParams.put("mode", "transit");
                googleParams.put("transit_mode", "bus|subway|tram");
                break;
            case 3:
                googleParams.put("mode", "driving");
                break;
        }
        googleParams.put("narrativeType", "text");
        googleParams.put("units", "metric");
        googleParams.put("avoids", "ferries");
        googleParams.put("language ", "zh-CN");
        mPresenter.getGoogleRoutePlann(googleParams);
    }

    /**
     * Sends waypoints wp.0 (origin) and wp.1 (destination) with JSON output. The travel mode is
     * not a map entry but the second argument to the presenter, chosen from states; for a states
     * value outside 1–3 nothing is sent.
     */
    public void getBingData(int states) {
        HashMap<String, String> mapquestParams = new HashMap<>();
        mapquestParams.put("o", "json");
        mapquestParams.put("wp.0", originLatitudee + "," + originLongitude);
        mapquestParams.put("wp.1", destinationLatitude + "," + destinationLongitude);
        mapquestParams.put("key", "YOUR_BING_MAPS_API_KEY");
        switch (states) {
            case 1:
                mPresenter.getBingRoutePlann(mapquestParams, "Walking");
                break;
            case 2:
                mPresenter.getBingRoutePlann(mapquestParams, "Transit");
                break;
            case 3:
                mPresenter.getBingRoutePlann(mapquestParams, "Driving");
                break;
        }
    }

    /**
     * Same pattern for Mapquest: from and to as "lat,lng", routeType chosen from states
     * (pedestrian, multimodal or shortest), plus text narrative, unit and key parameters.
     */
    public void getMapquestData(int states) {
        HashMap<String, String> mapquestParams = new HashMap<>();
        mapquestParams.put("outFormat", "json");
        mapquestParams.put("from", originLatitudee + "," + originLongitude);
        mapquestParams.put("to", destinationLatitude + "," + destinationLongitude);
        switch (states) {
            case 1:
                mapquestParams.put("routeType", "pedestrian");
                break;
            case 2:
                mapquestParams.put("routeType", "multimodal");
                break;
            case 3:
                mapquestParams.put("routeType", "shortest");
                break;
        }
        mapquestParams.put("narrativeType", "text");
        mapquestParams.put("unit", "k");
        mapquestParams.put("key", "YOUR_MAPQUEST_API_KEY");
        mPresenter.getMapQuestRoutePlann(mapquestParams);
    }

    /**
     * Returns an unattached polyline; it only appears once the caller adds it to mapView's
     * overlays and invalidates the map.
     */
    public Polyline buildRoadOverlay(ArrayList<GeoPoint> points, int color, float width) {
        Polyline roadOverlay = new Polyline();
        roadOverlay.setColor(color);
        roadOverlay.setWidth(width);
        roadOverlay.setPoints(points);
        return roadOverlay;
    }


    /**
     * loadingDialog is non-null here because getRouteData creates it in showDialog before calling
     * the presenter. The overlays are cleared so a failed request leaves no earlier route on the
     * map.
     */
    @Override
    public void loadFailure() {
        loadingDialog.dismiss();
        if (mapView != null && mapView.getOverlays() != null) {
            mapView.getOverlays().clear();
            mapView.invalidate();
        }
    }

    /**
     * Clears the old route first, so any failure below leaves an empty map plus a toast. The
     * result needs status 200 and a non-empty chain of first resource set, then first resource,
     * then first route leg; every other shape ends in the same can_not_find_route toast.
     */
    @Override
    public void getBingRoutePlann(BingRoute bingRoute) {
        mapView.getOverlays().clear();
        mapView.invalidate();
        loadingDialog.dismiss();
        if (bingRoute.getStatusCode() != 200L) {
            ToastUtil.showShort(R.string.can_not_find_route);
            return;
        }
        List<BingRoute.ResourceSets> resourceSets = bingRoute.getResourceSets();
        if (resourceSets != null && resourceSets.size() > 0) {
            BingRoute.ResourceSets resourceSets1 = resourceSets.get(0);
            if (resourceSets1 != null) {
                List<BingRoute.Resources> resources = resourceSets1.getResources();
                if (resources != null && resources.size() > 0) {
                    // Stored in a field because showBottomSheet(1) reads the distance, duration
                    // and their units from it.
                    resources1 = resources.get(0);
                    if (resources1 != null) {
                        List<BingRoute.RouteLegs> routeLegs = resources1.getRouteLegs();
                        if (routeLegs == null || routeLegs.size() <= 0) {
                            ToastUtil.showShort(R.string.can_not_find_route);
                            return;
                        }
                        BingRoute.RouteLegs routeLegs1 = routeLegs.get(0);
                        // Only the first leg is drawn and listed.
                        itineraryItems = routeLegs1.getItineraryItems();
                        ArrayList<GeoPoint> geoPoints = new ArrayList<>();
                        for (BingRoute.ItineraryItems desc : itineraryItems) {
                            // Coordinates arrive as a string list with latitude at index 0 and
                            // longitude at index 1, matching GeoPoint(latitude, longitude); each
                            // maneuver point becomes one polyline vertex, in order.
                            GeoPoint geoPoint = new GeoPoint(Double.parseDouble(desc.getManeuverPoint().getCoordinates().get(0)),
                                    Double.parseDouble(desc.getManeuverPoint().getCoordinates().get(1)));
                            geoPoints.add(geoPoint);
                        }
                        Drawable endLogo = getResources().getDrawable(R.drawable.icon_navigation_end);
                        Drawable startLogo = getResources().getDrawable(R.drawable.icon_navigation_start);
                        ArrayList<OverlayItem> items = new ArrayList<>();
                        // Both markers use the requested endpoints, not the first and last route
                        // points.
                        OverlayItem destinationItem = new OverlayItem("", "", destinationPoint);
                        destinationItem.setMarker(endLogo);
                        items.add(destinationItem);
                        OverlayItem originItem = new OverlayItem("", "", originPoint);
                        originItem.setMarker(startLogo);
                        items.add(originItem);
                        // Single taps on a marker return true, which consumes the tap; long
                        // presses return false and are passed on.
                        CustomMarker marker = new CustomMarker(MapNavigationActivity.this, items, new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
                            @Override
                            public boolean onItemSingleTapUp(int index, OverlayItem item) {
                                return true;
                            }

                            @Override
                            public boolean onItemLongPress(int index, OverlayItem item) {
                                return false;
                            }
                        });
                        mapView.getOverlays().add(marker);
                        // Overlays are drawn in list order, so the red line of width 10 is painted
                        // after the markers.
                        mapView.getOverlays().add(buildRoadOverlay(geoPoints, common_red, 10));
                        mapView.invalidate();
                        showBottomSheet(1);
                    } else {
                        ToastUtil.showShort(R.string.can_not_find_route);
                    }
                } else {
                    ToastUtil.showShort(R.string.can_not_find_route);
                }
            } else {
                ToastUtil.showShort(R.string.can_not_find_route);
            }
        } else {
            ToastUtil.showShort(R.string.can_not_find_route);
        }
    }

    @Override
    public void getGoogleRoutePlann(GoogleRoute googleRoute) {
        mapView.getOverlays().clear();
        mapView.invalidate();
        loadingDialog.dismiss();
        String status = googleRoute.getStatus();
        if (!status.equals("OK")) {
            ToastUtil.showShort(R.string.can_not_find_route);
            return;
        }
        List<GoogleRoute.Routes> routes = googleRoute.getRoutes();
        if (routes == null || routes.size() <= 0) {
            ToastUtil.showShort(R.string.can_not_find_route);
            return;
        }
        List<GoogleRoute.Legs> legs = routes.get(0).getLegs();
        if (legs != null && legs.size() > 0) {
            ArrayList<GeoPoint> geoPoints = new ArrayList<>();
             // legs1 and steps are kept for showBottomSheet(2), which shows the leg's distance and
             // duration text and lists the steps.
             legs1 = legs.get(0);
            steps = legs1.getSteps();
            for (GoogleRoute.Steps desc : steps) {
                // Each step's start location becomes one vertex, so the line stops at the last
                // step's start; the destination marker still shows the true endpoint.
                GeoPoint geoPoint = new GeoPoint(desc.getStart_location().getLat(),
                        desc.getStart_location().getLng());
                geoPoints.add(geoPoint);
            }
            Drawable endLogo = getResources().getDrawable(R.drawable.icon_navigation_end);
            Drawable startLogo = getResources().getDrawable(R.drawable.icon_navigation_start);
            ArrayList<OverlayItem> items = new ArrayList<>();
            OverlayItem destinationItem = new OverlayItem("", "", destinationPoint);
            destinationItem.setMarker(endLogo);
            items.add(destinationItem);
            OverlayItem originItem = new OverlayItem("", "", originPoint);
            originItem.setMarker(startLogo);
            items.add(originItem);
            CustomMarker marker = new CustomMarker(MapNavigationActivity.this, items, new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
                @Override
                public boolean onItemSingleTapUp(int index, OverlayItem item) {
                    return true;
                }

                @Override
                public boolean onItemLongPress(int index, OverlayItem item) {
                    return false;
                }
            });
            mapView.getOverlays().add(marker);
            mapView.getOverlays().add(buildRoadOverlay(geoPoints, common_red, 10));
            mapView.invalidate();
            showBottomSheet(2);
        } else {
            ToastUtil.showShort(R.string.can_not_find_route);
        }
    }

    @Override
    public void getMapQuestRoutePlann(MapquestRoute mapquestRoute) {
        mapView.getOverlays().clear();
        mapView.invalidate();
        loadingDialog.dismiss();
        MapquestRoute.Route route1 = mapquestRoute.getRoute();
        if (route1 != null) {
            List<MapquestRoute.Legs> legs = route1.getLegs();
            if (legs != null && legs.size() > 0) {
                MapquestRoute.Legs mapquest_legs = legs.get(0);
                maneuvers = mapquest_legs.getManeuvers();
                ArrayList<GeoPoint> geoPoints = new ArrayList<>();
                for (MapquestRoute.Maneuvers desc : maneuvers) {
                    GeoPoint geoPoint = new GeoPoint(desc.getStartPoint().getLat(),
                            desc.getStartPoint().getLng());
                    geoPoints.add(geoPoint);
                }
                mapView.getOverlays().add(buildRoadOverlay(geoPoints, common_red, 10));
                mapView.invalidate();
                showBottomSheet(3);
            } else {
                ToastUtil.showShort(R.string.can_not_find_route);
            }
        } else {
            ToastUtil.showShort(R.string.can_not_find_route);
        }
    }

    /**
     * Back finishes the activity. Each mode button resets all three to the unselected look,
     * requests a route for the stored countryCode, then highlights itself; the highlight is
     * applied at once, before the asynchronous result arrives.
     */
    @OnClick({R.id.im_back_map, R.id.ll_map_walk, R.id.ll_map_transit, R.id.ll_map_drive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back_map:
                finish();
                break;
            case R.id.ll_map_walk:
                clearSelectStatus();
                getRouteData(countryCode, 1);
                ivMapWalk.setBackgroundResource(R.drawable.icon_map_walk_selected);
                tvMapWalk.setTextColor(common_black);
                break;
            case R.id.ll_map_transit:
                clearSelectStatus();
                getRouteData(countryCode, 2);
                ivMapTransit.setBackgroundResource(R.drawable.icon_map_transit_selected);
                tvMapTransit.setTextColor(common_black);
                break;
            case R.id.ll_map_drive:
                clearSelectStatus();
                getRouteData(countryCode, 3);
                ivMapDrive.setBackgroundResource(R.drawable.icon_map_drive_selected);
                tvMapDrive.setTextColor(common_black);
                break;
        }
    }

    /**
     * routeType names the provider whose fields are read: 1 Bing, 2 Google, 3 Mapquest, each with
     * a fixed icon. The Bing texts join value and unit with no space, so a distance of 2.5 with
     * unit km shows as 2.5km.
     */
    private void showBottomSheet(int routeType) {
        // The sheet view is inflated only once and its child views are kept in fields; the bottom
        // layout's background is made transparent at the same moment.
        if (bottomSheet == null) {
            bottomSheet = createBottomSheetView();
            mapBottom.setBackgroundColor(transparent);
        }
        switch (routeType) {
            case 1:
                iv_map_navigation_type.setBackgroundResource(R.drawable.icon_map_walk_selected);
                tv_map_navigation_distance.setText(resources1.getTravelDistance()+resources1.getDistanceUnit());
                tv_map_navigation_time.setText(resources1.getTravelDuration() + resources1.getDurationUnit());
                lv_navigation_detail.setAdapter(new BingRouteAdapter(itineraryItems, MapNavigationActivity.this));
                break;
            case 2:
                tv_map_navigation_distance.setText(legs1.getDistance().getText());
                tv_map_navigation_time.setText(legs1.getDuration().getText());
                iv_map_navigation_type.setBackgroundResource(R.drawable.icon_map_transit_selected);
                lv_navigation_detail.setAdapter(new GoogleRouteAdapter(steps, MapNavigationActivity.this));
                break;
            case 3:
                iv_map_navigation_type.setBackgroundResource(R.drawable.icon_map_drive_selected);
                lv_navigation_detail.setAdapter(new MapquestRouteAdapter(maneuvers, MapNavigationActivity.this));
                break;
        }
        // Toggles: if the sheet is already open, a new result closes it instead of showing it,
        // although its contents above have already been updated.
        if (mapBottom.isSheetShowing()) {
            mapBottom.dismissSheet();
        } else {
            mapBottom.showWithSheetView(bottomSheet);
        }
    }

    private View createBottomSheetView() {
        // Inflating against the decor view with attachToRoot false gives the layout params from
        // that parent without adding the view to it.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_map_navigation_bottom,
                (ViewGroup) getWindow().getDecorView(), false);
        lv_navigation_detail = (ListView) view.findViewById(R.id.lv_navigation_detail);
        tv_map_navigation_distance = (TextView) view.findViewById(R.id.tv_map_navigation_distance);
        tv_map_navigation_time = (TextView) view.findViewById(R.id.tv_map_navigation_time);
        iv_map_navigation_type = (ImageView) view.findViewById(R.id.iv_map_navigation_type);
        return view;
    }

    /**
     * Only resets the look of the three buttons; the caller applies the selected look afterwards.
     */
    private void clearSelectStatus() {
        ivMapDrive.setBackgroundResource(R.drawable.icon_map_drive_unselected);
        ivMapTransit.setBackgroundResource(R.drawable.icon_map_transit_unselected);
        ivMapWalk.setBackgroundResource(R.drawable.icon_map_walk_unselected);
        tvMapDrive.setTextColor(common_dark_gray);
        tvMapTransit.setTextColor(common_dark_gray);
        tvMapWalk.setTextColor(common_dark_gray);
    }

    /**
     * Creates the dialog once, with the bound loading text, and reuses it; show runs on every
     * request.
     */
    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitleTip(loading);
        }
        loadingDialog.show();
    }

}
