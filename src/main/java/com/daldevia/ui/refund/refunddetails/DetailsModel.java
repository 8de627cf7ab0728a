/*
 * Requests one refund detail from the base API and passes the raw response text, completion or
 * error to the caller's OnLoadListener; no parsing happens here.
 */
package com.daldevia.ui.refund.refunddetails;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class DetailsModel implements DetailsContract.Model {
    @Override
    public void getRefundDetailData(final OnLoadListener onLoadListener, int orderid, String userid, String token) {
        // The subscriber goes first, and the order id, user id and token follow as request
        // arguments.
        RetrofitClient.getInstance().createBaseApi().getRefundDetail(new Subscriber<ResponseBody>() {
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
                    // Reading the body can throw, and that failure is reported through
                    // onLoadFailed just like a network error.
                    onLoadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, orderid, userid, token);

    }
}
