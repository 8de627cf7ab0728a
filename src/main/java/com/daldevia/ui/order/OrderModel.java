/*
 * Fetches a user's order list and asks the server to delete an order, reporting each outcome to an
 * OnLoadListener. Each method builds an Rx Subscriber over the raw response body and passes it,
 * with its arguments, to the base API from RetrofitClient. The subscriber turns the body into a
 * string for onLoadSucessed, or turns an error into its toString text for onLoadFailed.
 */
package com.daldevia.ui.order;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class OrderModel implements OrderContract.Model {
    @Override
    public void getUserOrders(final OnLoadListener listener, String userid, String token, int type, int page, int limit) {
        // On success Rx delivers onNext before onCompleted, so the listener sees onLoadSucessed
        // first and onLoadCompleted after it.
        RetrofitClient.getInstance().createBaseApi().getUserOrders(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                listener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // onError ends the Rx stream, so onLoadCompleted does not follow a failure.
                listener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // If reading the body throws, the stack trace is printed and the listener gets a
                // failure call.
                try {
                    listener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    // onNext still returns normally here, so the stream can complete and
                    // onLoadCompleted can arrive after this failure call.
                    listener.onLoadFailed(e.toString());
                }
            }
        }, userid, token, type, page, limit);
    }

    @Override
    public void postDeleteOrderDiscards(final OnLoadListener listener, String orderid, String userid, String token) {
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
                try {
                    // string() reads the whole body into memory, and a body can be read only once.
                    listener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onLoadFailed(e.toString());
                }
            }
        }, orderid, userid, token);
    }
}
