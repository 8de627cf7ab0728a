/*
 * Fetches raw location data over HTTP (a country code, a city ID, and reverse-geocoding results
 * from Bing and Google) and hands each response body to an OnLoadListener as an unparsed string.
 * Each method builds a request through RetrofitClient's base API and passes an RxJava Subscriber
 * that maps stream events onto the listener. onNext reads the body and reports success, onError
 * reports failure as the throwable's toString(), and onCompleted reports completion. A body that
 * cannot be read is reported through onLoadFailed, and the listener can still get onLoadCompleted
 * afterwards if the stream then completes.
 */
package com.daldevia.ui.main;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;
import com.daldevia.util.DomainUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class MainModel implements MainContract.Model {
    @Override
    public void getCountryCode(final OnLoadListener listener) {
        // No query parameters are added, so the request carries only the "loc/" path.
        HashMap<String, String> map = new HashMap<>();
        // The base URL comes from DomainUtil under the "mapping_domain" key, unlike getCityID,
        // which uses the client's default instance.
        RetrofitClient.getInstance(DomainUtil.getDomain("mapping_domain"))
                .createBaseApi()
                .get("loc/", map, new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        listener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onLoadFailed(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // OkHttp's ResponseBody.string() reads the whole body into memory and
                            // closes it, so it can be called only once per response.
                            String string = responseBody.string();
                            listener.onLoadSucessed(string);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                });
    }

    @Override
    public void getCityID(final OnLoadListener listener, HashMap<String, String> map) {
        // The map is passed as the last argument of getCityId, after the subscriber, which is the
        // reverse of the get(path, map, subscriber) order used elsewhere in this class.
        RetrofitClient.getInstance().createBaseApi()
                .getCityId(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        listener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onLoadFailed(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            listener.onLoadSucessed(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                },map);
    }

    @Override
    public void getBingLocation(final OnLoadListener listener, HashMap<String, String> map, String point) {
        // The point string is the relative path resolved under this Locations base, and map
        // supplies the remaining request parameters.
        RetrofitClient.getInstance("http://dev.virtualearth.net/REST/v1/Locations/")
                .createBaseApi()
                .get(point, map, new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        listener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onLoadFailed(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            listener.onLoadSucessed(string);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                });
    }

    @Override
    public void getGoogleLocation(final OnLoadListener listener, HashMap<String, String> map) {
        RetrofitClient.getInstance("https://h5.m.app-host.example/google/maps/api/geocode/")
                .createBaseApi()
                .get("json", map, new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        listener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onLoadFailed(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            listener.onLoadSucessed(string);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                });
    }

    @Override
    public void getMapQuestLocation(final OnLoadListener listener,HashMap<String, String> map) {
    }
}
