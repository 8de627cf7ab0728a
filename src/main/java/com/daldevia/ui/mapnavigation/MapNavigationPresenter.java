/*
 * Turns the route responses from MapNavigationModel into route beans for the navigation view. The
 * model is always a new MapNavigationModel. On success the raw JSON is parsed with GsonTools into
 * the matching route type and passed to the view. On failure each route type logs the message with
 * a service-specific prefix, shows the same short "can not find route" toast and calls
 * view.loadFailure(). The view is used without a null check, and onDestroy does not clear it.
 */
package com.daldevia.ui.mapnavigation;

import android.util.Log;

import com.daldevia.R;
import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BingRoute;
import com.daldevia.data.bean.GoogleRoute;
import com.daldevia.data.bean.MapquestRoute;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

import java.util.HashMap;

public class MapNavigationPresenter implements MapNavigationContract.Presenter {

    MapNavigationContract.View  view;
    MapNavigationContract.Model model;

    public MapNavigationPresenter(MapNavigationContract.View view) {
        this.view = view;
        model = new MapNavigationModel();
    }

    @Override
    public void getBingRoutePlann(HashMap<String, String> map,String travelMode) {
        model.getBingRoutePlann(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // The parsed BingRoute goes to the view unchecked, so an error payload that still
                // parses as JSON reaches the view as a bean rather than as a failure.
                BingRoute bingRoute = GsonTools.changeGsonToBean(result, BingRoute.class);
                view.getBingRoutePlann(bingRoute);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                Log.e("xxx", "BingonLoadFailed:"+errMsg);
                // The toast text is the same string resource for all three services; only the log
                // prefix tells them apart.
                ToastUtil.showShort(R.string.can_not_find_route);
                // loadFailure() is called after the toast, so the view is told about the failure
                // whether or not the toast appears.
                view.loadFailure();
            }
        }, map, travelMode);
    }

    @Override
    public void getGoogleRoutePlann(HashMap<String, String> map) {
        model.getGoogleRoutePlann(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // The Google directions JSON is parsed into GoogleRoute; map holds the request
                // options built by the caller.
                GoogleRoute googleRoute = GsonTools.changeGsonToBean(result, GoogleRoute.class);
                view.getGoogleRoutePlann(googleRoute);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                Log.e("xxx", "GoogleonLoadFailed:"+errMsg);
                ToastUtil.showShort(R.string.can_not_find_route);
                view.loadFailure();
            }
        }, map);
    }

    @Override
    public void getMapQuestRoutePlann(HashMap<String, String> map) {
        model.getMapQuestRoutePlann(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // MapquestRoute is filled from the raw JSON the same way as the other two route
                // types.
                MapquestRoute mapquestRoute = GsonTools.changeGsonToBean(result, MapquestRoute.class);
                view.getMapQuestRoutePlann(mapquestRoute);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // The "MapQuestLoadFailed" prefix in the log marks which of the three route
                // requests failed.
                Log.e("xxx", "MapQuestLoadFailed:"+errMsg);
                ToastUtil.showShort(R.string.can_not_find_route);
                view.loadFailure();
            }
        }, map);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }
}
