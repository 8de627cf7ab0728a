/*
 * Fetches one page of a user's orders through the same getUserOrders API call that OrderModel
 * uses, and reports the outcome to an OnLoadListener. A successful response body is read into a
 * string, and an error is passed on as its toString text.
 */
package com.daldevia.ui.order.pendingevaluate;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class EvaluateModel implements EvaluateContract.Model {

    @Override
    public void getOrdersData(final OnLoadListener listener, String userid, String token, int type, int page, int limit) {
        RetrofitClient.getInstance().createBaseApi().getUserOrders(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                listener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // onError is terminal for the Rx stream, so onLoadCompleted never follows a
                // failure.
                listener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // If reading the body throws, onLoadFailed is called instead of onLoadSucessed.
                try {
                    listener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onLoadFailed(e.toString());
                }
            }
        }, userid, token, type, page, limit);
    }
}
