/*
 * Loads one order's details and deletes an order through the shared Retrofit API, adapting each
 * RxJava Subscriber to an OnLoadListener. onNext reads the response body fully into a String and
 * passes it on as success; request errors and body-read errors both reach onLoadFailed as the
 * exception's toString, and onCompleted maps to onLoadCompleted. The details request also writes
 * debug log lines for its error and its result.
 */
package com.daldevia.ui.orderdetails;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class DetailsModel implements DetailsContract.Model {
    @Override
    public void getOrderDetailsData(final OnLoadListener loadListener, final String orderid, final String userid, final String token) {
        RetrofitClient.getInstance().createBaseApi().getOrderDetail(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        loadListener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadListener.onLoadFailed(e.toString());
                        Log.d("xxx", "订单详情onError：" + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            // The body text reaches the listener before it is logged, so this log
                            // line runs only after the listener's parse and view update have
                            // returned.
                            result = responseBody.string();
                            loadListener.onLoadSucessed(result);
                            Log.d("xxx", "订单详情onNext：" + result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            loadListener.onLoadFailed(e.toString());
                        }
                    }
                }, orderid, userid, token
        );
    }

    @Override
    public void postDeleteOrderDiscards(final OnLoadListener listener, String orderid, String userid, String token) {
        // Same shape as the details request but without logging; the listener receives the raw
        // JSON of the delete reply.
        RetrofitClient.getInstance().createBaseApi().deleteOrderDiscards(new Subscriber<ResponseBody>() {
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
                String result = null;
                try {
                    result = responseBody.string();
                    listener.onLoadSucessed(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onLoadFailed(e.toString());
                }
            }
        }, orderid, userid, token);
    }
}
