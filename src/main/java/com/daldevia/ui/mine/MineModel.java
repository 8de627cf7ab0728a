/*
 * Fetches the four data sets of the "mine" tab over Retrofit and relays each result to an
 * OnLoadListener as a raw JSON string. Every method wraps its call in an RxJava Subscriber of
 * ResponseBody. Its onNext reads the body and reports success, its onError and a failed body read
 * report the exception text, and its onCompleted is forwarded. Three requests use the default API
 * instance; getInformation builds its own instance from a configured domain.
 */
package com.daldevia.ui.mine;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;
import com.daldevia.util.DomainUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class MineModel implements MineContract.Model {

    @Override
    public void getShortcutUserData(final OnLoadListener onLoadListener, int num) {
        // num is the only request value and follows the Subscriber.
        RetrofitClient.getInstance().createBaseApi().getShortcutUser(new Subscriber<ResponseBody>() {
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
                    // string() consumes the whole body in one call, and an OkHttp body can be read
                    // only once, so the text is kept in s.
                    String s = responseBody.string();
                    onLoadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read failure is reported like a network error. The Subscriber keeps
                    // running, so onLoadCompleted may still follow.
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, num);
    }

    @Override
    public void getUserStatsData(final OnLoadListener onLoadListener, String userid, String token) {
        // Same relay, with userid and token as the request values.
        RetrofitClient.getInstance().createBaseApi().getUserStatsData(new Subscriber<ResponseBody>() {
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
                    String s = responseBody.string();
                    onLoadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, userid, token);
    }

    @Override
    public void getUserTrackData(final OnLoadListener onLoadListener, String userid, String token, String longitude, String latitude, int page, int limit) {
        // Coordinates go as strings and paging values as ints, in the order the Model interface
        // declares.
        RetrofitClient.getInstance().createBaseApi().getUserTrackData(new Subscriber<ResponseBody>() {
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
                    String s = responseBody.string();
                    onLoadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, userid, token, longitude, latitude, page, limit);
    }

    @Override
    public void getInformation(final OnLoadListener onLoadListener, Map<String, String> map) {
        // The base URL is the "user_domain" entry from DomainUtil with "user/getInformation/"
        // appended. get is then called with an empty first argument and the map, and here the
        // Subscriber comes last instead of first.
        RetrofitClient.getInstance(DomainUtil.getDomain("user_domain") + "user/getInformation/").createBaseApi()
                .get("", map, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // onError ends the Rx stream, so no onLoadCompleted follows a failure here.
                onLoadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    onLoadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        });
    }
}
