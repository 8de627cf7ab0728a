/*
 * Makes the two coupon network calls through the shared Retrofit API, each with an RxJava
 * Subscriber that passes results on to an OnLoadListener. A response body is read into a string
 * and handed on as success. A transport error or a failed read is handed on as failure text.
 * Completion is reported separately through onLoadCompleted.
 */
package com.daldevia.ui.coupons;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class CouponsModel implements CouponsContract.Model {


    @Override
    public void getCouponsData(final OnLoadListener onLoadListener, String userid, String token) {
        // For this call the subscriber comes before userid and token, whereas deleteCoupons passes
        // it last.
        RetrofitClient.getInstance().createBaseApi().getCoupons(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onLoadListener.onLoadFailed(e.toString());
                Log.d("xxx","优惠券onError："+e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // the body can only be read once
                    String body = responseBody.string();
                    // The listener receives the raw text; parsing happens in the presenter.
                    onLoadListener.onLoadSucessed(body);
                    Log.d("xxx","优惠券onNext："+body);

                } catch (IOException e) {
                    // If reading the body fails, the error is printed and passed to the listener
                    // as a failure.
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, userid, token);
    }

    @Override
    public void deleteCoupons(String userid, HashMap<String, String> params, final OnLoadListener onLoadListener) {
        // The params map holds the coupon id and token. The reply goes through the same read-once,
        // success-or-failure path as getCouponsData.
        RetrofitClient.getInstance().createBaseApi().deleteCoupons(userid, params, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onLoadListener.onLoadFailed(e.toString());
                Log.d("xxx","优惠券onError："+e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // the body can only be read once
                    String body = responseBody.string();
                    onLoadListener.onLoadSucessed(body);
                    Log.d("xxx","优惠券onNext："+body);

                } catch (IOException e) {
                    // A read failure turns into onLoadFailed, so the presenter shows its
                    // network-failure toast.
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        });
    }
}
