/*
 * Fetches a page of the user's orders and deletes an order through the shared Retrofit API,
 * bridging each RxJava Subscriber to an OnLoadListener. Both methods follow one path: the API call
 * receives a new Subscriber plus the request arguments, onNext reads the whole body into a String
 * and hands it to onLoadSucessed, and request errors and body-read errors both reach onLoadFailed
 * as the exception's toString. No state is kept between calls, so each request gets its own
 * Subscriber.
 */
package com.daldevia.ui.order.pendinguse;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class UseModel implements UseContract.Model {
    @Override
    public void getOrdersData(final OnLoadListener listener,
                              String userid, String token, int type, int page, int limit) {
        // type, page and limit are passed on unchanged, after the Subscriber and in the order the
        // API method takes them.
        RetrofitClient.getInstance().createBaseApi().getUserOrders(new Subscriber<ResponseBody>()
                {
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
                            // string() consumes the body in one read; if it throws, failure is
                            // reported here, but the Subscriber itself has not failed, so
                            // onCompleted can still follow and call onLoadCompleted too.
                            result = responseBody.string();
                            listener.onLoadSucessed(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                }
                , userid, token, type, page, limit);
    }

    @Override
    public void postDeleteOrderDiscards(final OnLoadListener listener, String orderid, String userid, String token) {
        // Same Subscriber-to-listener bridging as the order list, with only order id, user id and
        // token as request arguments.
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
