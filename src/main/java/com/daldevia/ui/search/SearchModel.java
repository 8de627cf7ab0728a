/*
 * Makes the three search-screen requests through the shared Retrofit client and turns each RxJava
 * response into calls on the caller's OnLoadListener. Each method builds its own Subscriber of
 * ResponseBody. That subscriber forwards completion and errors, reads the body into a JSON string
 * and passes the string to onLoadSucessed. No state is kept between calls, and turning the JSON
 * into beans is left to the presenter.
 */
package com.daldevia.ui.search;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class SearchModel implements SearchContract.Model{
    //获取线上搜索内容
    @Override
    public void getSearchSuggest(final OnLoadListener listener, String accessToken, int cityId, String search, String lon, String lat) {
        // A new subscriber is built for each call, so requests running at the same time each
        // report to their own listener.
        Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                listener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The listener receives a failure only as the throwable's toString text; the
                // exception type and stack trace are not passed on.
                listener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String JsonData=null;
                try {
                    // ResponseBody.string() reads the whole body once and it cannot be read again.
                    // If reading fails, the IOException is printed and passed to onLoadFailed
                    // as a string.
                    JsonData = responseBody.string();
                    listener.onLoadSucessed(JsonData);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If reading the body fails, the listener gets onLoadFailed here, and it still
                    // gets onLoadCompleted afterwards if the stream then ends normally. A failure
                    // therefore does not mean that completion is skipped.
                    listener.onLoadFailed(e.toString());
                }
            }
        };
        // The request goes through the client's base API with this subscriber passed in, and the
        // listener hears back only through that subscriber.
        RetrofitClient.getInstance().createBaseApi().getSearchSuggest(subscriber,accessToken,cityId,search,lon,lat);
    }

    //热门搜索词
    @Override
    public void getSearchHotKeyword(final OnLoadListener listener, String accessToken, int cityId) {
        // This is the same adapter as in getSearchSuggest; only the API call at the end is
        // different.
        Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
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
                String JsonData=null;
                try {
                    JsonData = responseBody.string();
                    listener.onLoadSucessed(JsonData);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onLoadFailed(e.toString());
                }
            }
        };
        // This request sends only the token and the city id, with no search text or location.
        RetrofitClient.getInstance().createBaseApi().getSearchHotKeyWords(subscriber,accessToken,cityId);
    }

    //热门活动
    @Override
    public void getHotActivity(final OnLoadListener listener, String accessToken, int cityId) {
        // This is the same adapter again, this time for hot activities.
        Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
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
                String JsonData=null;
                try {
                    JsonData = responseBody.string();
                    listener.onLoadSucessed(JsonData);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onLoadFailed(e.toString());
                }
            }
        };
        // Like the hot-keyword request, this one takes only the token and the city.
        RetrofitClient.getInstance().createBaseApi().getHotActivity(subscriber,accessToken,cityId);
    }
}
