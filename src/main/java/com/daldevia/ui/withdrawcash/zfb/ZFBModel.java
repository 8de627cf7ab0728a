/*
 * Turns the two contract calls into requests on the shared Retrofit API, each with an RxJava
 * Subscriber that relays the outcome to the caller's OnLoadListener. A response body is read fully
 * into a String and passed to onLoadSucessed. Transport errors and read failures both reach
 * onLoadFailed as the exception's text, and normal completion of the stream reaches
 * onLoadCompleted.
 */
package com.daldevia.ui.withdrawcash.zfb;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class ZFBModel implements ZFBContract.Model{

    @Override
    public void getUserStatsData(final OnLoadListener loadListener, String userId, String token) {
        RetrofitClient.getInstance().createBaseApi().getUserStatsData(new Subscriber<ResponseBody>() {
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
                // string() consumes the body, so it can be read only once; an IOException while
                // reading is reported as a failure instead of a success.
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
    public void postWithdrawData(final OnLoadListener loadListener, String userId, Map<String,String> maps) {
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
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, userId, maps);

    }

}
