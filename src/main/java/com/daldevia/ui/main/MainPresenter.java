/*
 * Sits between the main screen's view and MainModel: each request is forwarded to the model with
 * an anonymous listener, and on success the raw JSON is turned into a bean and pushed to the view.
 * Only the success callbacks do anything. A failed or completed request triggers no view call, so
 * the view receives nothing when a lookup fails.
 */
package com.daldevia.ui.main;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BingLocation;
import com.daldevia.data.bean.City;
import com.daldevia.data.bean.GoogleLocation;
import com.daldevia.util.GsonTools;

import java.util.HashMap;

public class MainPresenter implements MainContract.Presenter {
    MainContract.View  view;
    MainContract.Model model;

    /**
     * The model is always a new MainModel, so this presenter cannot be given a different model.
     */
    public MainPresenter(MainContract.View view) {
        this.view = view;
        model = new MainModel();
    }

    @Override
    public void getCountryCode() {
        // onLoadCompleted and onLoadFailed are left empty here, so errors from the country-code
        // request are dropped without logging.
        model.getCountryCode(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // The country code response goes to the view as the raw string, with no Gson
                // parsing.
                view.getCountryCode(result);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        });
    }

    @Override
    public void getCityID(HashMap<String, String> map) {
        model.getCityID(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // GsonTools maps the JSON text onto City; the view is called without a null check
                // on the view or the parsed object.
                City city = GsonTools.changeGsonToBean(result, City.class);
                view.getCityID(city);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, map);
    }

    @Override
    public void getBingLocation(HashMap<String, String> map, String point) {
        model.getBingLocation(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // The Bing response is parsed into BingLocation before it goes to the view;
                // failures fall through to the empty onLoadFailed.
                BingLocation bingLocation = GsonTools.changeGsonToBean(result, BingLocation.class);
                view.getBingLocation(bingLocation);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, map, point);
    }

    @Override
    public void getGoogleLocation(HashMap<String, String> map) {
        model.getGoogleLocation(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // The Google geocode JSON is parsed into GoogleLocation the same way as the Bing
                // response.
                GoogleLocation googleLocation = GsonTools.changeGsonToBean(result, GoogleLocation.class);
                view.getGoogleLocation(googleLocation);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, map);
    }

    @Override
    public void getMapQuestLocation(HashMap<String, String> map) {
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }
}
