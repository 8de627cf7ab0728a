/*
 * Fetches a user's orders through the shared Retrofit base API and turns the Rx Subscriber
 * callbacks into OnLoadListener calls. Each response body is read as a string and passed on as a
 * success. A request error, or a failure to read the body, is passed on as a failure message built
 * from the exception's toString.
 */
package com.daldevia.ui.refund;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class RefundModel implements RefundContract.Model {
    @Override
    public void getUserOrders(final OnLoadListener onLoadListener, String userid, String token, int status, int page, int limit) {
        RetrofitClient.getInstance().createBaseApi().getUserOrders(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onLoadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    // string() reads the whole body and can throw IOException; that case is
                    // reported as a failure instead of a success.
                    onLoadListener.onLoadSucessed(response.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, userid, token, status, page, limit);
    }
}
