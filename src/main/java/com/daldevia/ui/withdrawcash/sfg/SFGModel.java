/*
 * Wraps three endpoints of the shared Retrofit base API: wallet stats, withdrawal submission and
 * withdrawal config. Each method adapts an RxJava Subscriber to the caller's OnLoadListener in the
 * same way. The response body text goes to onLoadSucessed, a request error goes to onLoadFailed as
 * the throwable's toString, and stream completion goes to onLoadCompleted. No parsing happens
 * here; the presenter turns the JSON string into beans.
 */
package com.daldevia.ui.withdrawcash.sfg;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class SFGModel implements SFGContract.Model {
    @Override
    public void getUserStatsData(final OnLoadListener loadListener, String userId, String token) {
        RetrofitClient.getInstance().createBaseApi().getUserStatsData(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                // Under RxJava's contract this follows only a stream that did not error, so a
                // failed request gives onLoadFailed without onLoadCompleted.
                loadListener.onLoadCompleted();

            }

            @Override
            public void onError(Throwable e) {
                loadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // string() reads the whole body once. If reading throws, the exception is
                // reported to onLoadFailed and onLoadSucessed is not called for this response.
                try {
                    loadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, userId, token);
    }

    @Override
    public void postWithdrawData(final OnLoadListener loadListener, String userId, Map<String, String> maps) {
        // userId and the form map are passed straight through unchanged; the fragment decides the
        // map's keys.
        RetrofitClient.getInstance().createBaseApi().postWithdrawCashData(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                loadListener.onLoadCompleted();

            }

            @Override
            public void onError(Throwable e) {
                loadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    loadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    // A body read failure does not end the stream, so onCompleted can still follow
                    // and the listener then sees both onLoadFailed and onLoadCompleted.
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, userId, maps);

    }

    @Override
    public void getWithdrawConfig(final OnLoadListener loadListener) {
        // Unlike the other two calls, this one passes no user id or token, only the subscriber.
        RetrofitClient.getInstance().createBaseApi().getWithdrawConfig(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                loadListener.onLoadCompleted();

            }

            @Override
            public void onError(Throwable e) {
                loadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    loadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        });
    }
}
