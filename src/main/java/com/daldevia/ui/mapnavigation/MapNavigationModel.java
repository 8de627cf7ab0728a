/*
 * Requests driving routes from Bing, Google and MapQuest, each through its own RetrofitClient
 * instance with a fixed base URL and the caller's parameter map. Every method passes a Subscriber
 * that logs both the raw body and errors at error level under the "xxx" tag, then forwards them to
 * the OnLoadListener. The body text goes to onLoadSucessed unparsed. Stream errors and body-read
 * IOExceptions both go to onLoadFailed, and stream completion goes to onLoadCompleted.
 */
package com.daldevia.ui.mapnavigation;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class MapNavigationModel implements MapNavigationContract.Model {

    @Override
    public void getBingRoutePlann( final OnLoadListener listener, HashMap<String, String> map,String travelMode) {
        // The travelMode argument is the relative path under the Routes base, so the chosen mode
        // picks the endpoint and map holds the query parameters.
        RetrofitClient.getInstance("http://dev.virtualearth.net/REST/V1/Routes/")
                .createBaseApi()
                .get(travelMode, map, new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        listener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged before the listener is called, so it shows in the
                        // log even if the listener throws.
                        Log.e("xxx", "onLoadFailed:"+e.toString());
                        listener.onLoadFailed(e.toString());

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // ResponseBody.string() consumes the body, so the logged and forwarded
                            // text come from this one read.
                            String string = responseBody.string();
                            // The whole response body is written to the log, which can be large
                            // for long routes.
                            Log.e("xxx", "onLoadSucessed:"+string);

                            listener.onLoadSucessed(string);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                });
    }

    @Override
    public void getGoogleRoutePlann(final OnLoadListener listener, HashMap<String, String> map) {
        // The relative path "json" under the directions base asks for a JSON response; origin,
        // destination and other options come from map.
        RetrofitClient.getInstance("https://ditu.google.cn/maps/api/directions/")
                .createBaseApi()
                .get("json", map, new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        listener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("xxx", "onLoadFailed:"+e.toString());
                        listener.onLoadFailed(e.toString());

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            Log.e("xxx", "onLoadSucessed:"+string);

                            listener.onLoadSucessed(string);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                });
    }

    @Override
    public void getMapQuestRoutePlann(final OnLoadListener listener, HashMap<String, String> map) {
        // "route" under the MapQuest directions base selects the route endpoint; the presenter
        // parses the reply into MapquestRoute.
        RetrofitClient.getInstance("http://open.mapquestapi.com/directions/v2/")
                .createBaseApi()
                .get("route", map, new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        listener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("xxx", "onLoadFailed:"+e.toString());
                        listener.onLoadFailed(e.toString());

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            Log.e("xxx", "onLoadSucessed:"+string);

                            listener.onLoadSucessed(string);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                });

    }
}
