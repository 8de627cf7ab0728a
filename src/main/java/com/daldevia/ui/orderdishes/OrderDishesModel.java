/*
 * Requests a merchant's single-item menu and its rate through the shared Retrofit API, keyed only
 * by merchant id. Each call wraps its own RxJava Subscriber: onNext reads the full body as a
 * String and reports it as success, errors from the request or from reading the body go to
 * onLoadFailed as the exception's toString, and onCompleted becomes onLoadCompleted. The two
 * methods keep no state, so they may be called in either order.
 */
package com.daldevia.ui.orderdishes;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class OrderDishesModel implements OrderDishesContract.Model {
    @Override
    public void getOrderDishesContent(final OnLoadListener listener, String mchid) {
        RetrofitClient.getInstance().createBaseApi().getMerchantSingleMenu(new Subscriber<ResponseBody>() {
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
                    // string() reads the body in one go; if it throws, failure is reported, but
                    // the stream has not failed, so onCompleted can still follow.
                    result = responseBody.string();
                    listener.onLoadSucessed(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onLoadFailed(e.toString());
                }
            }
        }, mchid);
    }

    @Override
    public void getRate(OnLoadListener listener, String mchid) {
        RetrofitClient.getInstance().createBaseApi().getRate(new Subscriber<ResponseBody>() {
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
        }, mchid);
    }
}
