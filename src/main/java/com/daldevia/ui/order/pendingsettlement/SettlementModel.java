/*
 * Sends the two order requests through RetrofitClient's base API and reports each outcome to the
 * given OnLoadListener. Each method builds a Subscriber and passes it to the API call, which
 * drives it. The subscriber hands the response body text to onLoadSucessed. Stream errors and
 * body-read failures go to onLoadFailed with the exception's text, and completion is forwarded to
 * onLoadCompleted.
 */
package com.daldevia.ui.order.pendingsettlement;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class SettlementModel implements SettlementContract.Model {
    @Override
    public void getOrdersData(final OnLoadListener onLoadListener, String userid, String token, int type, int page, int limit) {


        Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // toString gives the exception's class name and, when present, its message.
                onLoadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body can be read only once. If reading fails, onLoadFailed is called
                    // and onLoadSucessed is not called for that response.
                    onLoadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        };

        // userid, token, type, page and limit are forwarded unchanged. Paging and the type codes
        // are decided by the caller.
        RetrofitClient.getInstance().createBaseApi().getUserOrders(subscriber,userid,token,type,page,limit);
    }

    @Override
    public void postDeleteOrderDiscards(final OnLoadListener onLoadListener, String orderid, final String userid, final String token) {

        Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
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
                    // Same rule as the order list: the body is read once, and a read failure goes
                    // to onLoadFailed instead.
                    onLoadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        };

        // The order id arrives as a string. The activity sends an empty string when the order has
        // no id.
        RetrofitClient.getInstance().createBaseApi().deleteOrderDiscards(subscriber,orderid,userid,token);

    }
}
