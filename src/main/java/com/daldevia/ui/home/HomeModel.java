/*
 * Issues the home screen's network requests through the shared Retrofit client, one method per
 * endpoint. Every method follows the same pattern: an anonymous Subscriber turns a network error
 * into onLoadFailed, reads each response body into a String for onLoadSucessed, and forwards
 * stream completion as onLoadCompleted. getHomeAllData differs: it receives a list of bodies in
 * one event and delivers a list of strings to an OnLoadMultiListener. Each Subscriber holds the
 * caller's listener, so the listener receives calls for as long as the request runs.
 */
package com.daldevia.ui.home;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.OnLoadMultiListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class HomeModel implements HomeContract.Model {
    @Override
    public void getShortcutIndex(final OnLoadListener onLoadListener) {
        // The shortcut index request takes no caller input; its only argument is the fixed value
        // "8".
        RetrofitClient.getInstance().createBaseApi().getShortcutIndex(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Under Rx rules onError ends the stream, so onLoadCompleted is not called after a
                // network failure.
                onLoadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() buffers the whole body in memory and closes it, so a body can be
                    // read only once.
                    String result = responseBody.string();
                    onLoadListener.onLoadSucessed(result);
                } catch (IOException e) {
                    // If reading the body throws, the stack trace is printed and the listener
                    // receives a failure, though onLoadCompleted can still follow.
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, "8");
    }

    @Override
    public void getAreaBannersData(final OnLoadListener onLoadListener, String cityid) {
        // Fetches the banners for one city id; the caller's listener gets the raw text to parse.
        RetrofitClient.getInstance().createBaseApi().getHomeBanners(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onLoadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    onLoadListener.onLoadSucessed(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, cityid);
    }

    @Override
    public void getHotFeatures(final OnLoadListener onLoadListener, String cityid, int page, int limit) {
        // Requests one page of home features; page and limit are passed through unchanged, so the
        // caller keeps track of paging.
        RetrofitClient.getInstance().createBaseApi().getHomeFeatures(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onLoadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    onLoadListener.onLoadSucessed(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, cityid, page, limit);
    }

    @Override
    public void getHomeTopRoll(final OnLoadListener onLoadListener, String cityid, String page, int limit) {
        // The string page and the int limit are forwarded as the API's second and third arguments,
        // after cityid.
        RetrofitClient.getInstance().createBaseApi().getHomeTopRoll(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onLoadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    onLoadListener.onLoadSucessed(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, cityid, page, limit);
    }

    @Override
    public void getCityInformation(final OnLoadListener onLoadListener, String city) {
        // Sends the city value as given and returns the reply text unparsed.
        RetrofitClient.getInstance().createBaseApi().getCityInforamtion(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onLoadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    onLoadListener.onLoadSucessed(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, city);
    }

    @Override
    public void getCityWeather(final OnLoadListener onLoadListener, String cityid) {
        // Weather for one city id; as with the other single requests, one body produces one
        // onLoadSucessed call.
        RetrofitClient.getInstance().createBaseApi().getCityWeather(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onLoadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    onLoadListener.onLoadSucessed(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, cityid);
    }

    @Override
    public void getHomeAllData(final OnLoadMultiListener onLoadListener, String cityid, String cityCode) {
        // A single Subscriber receives all section bodies as one ArrayList, so the caller gets
        // them in one callback instead of one per request.
        RetrofitClient.getInstance().createBaseApi().getHomeAllData(new Subscriber<ArrayList<ResponseBody>>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The listener gets the Throwable's toString, which holds its class name and
                // message.
                onLoadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ArrayList<ResponseBody> responseBodies) {
                try {
                    // results keeps the same order as responseBodies, so index i of the delivered
                    // list matches body i.
                    ArrayList<String> results = new ArrayList<>();
                    // Each body is read once and fully; if any read fails, the partly filled list
                    // is dropped and the failure is reported instead.
                    for (ResponseBody responseBody : responseBodies) {
                        String result = responseBody.string();
                        results.add(result);
                    }
                    // An empty body list still reaches onLoadSucessed, with an empty results list.
                    onLoadListener.onLoadSucessed(results);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, cityid, cityCode);
    }
}
