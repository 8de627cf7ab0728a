/*
 * Runs the two refund-reason requests through the shared Retrofit client with RxJava Subscribers,
 * passing either the raw response body text or an error string to the caller's OnLoadListener.
 * Neither method parses the body; the presenter does that.
 */
package com.daldevia.ui.refund.refundreason;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class RefundReasonModel implements RefundReasonContract.Model {
    @Override
    public void getRefundReasonData(final OnLoadListener onLoadListener) {
        // Each call builds its own Subscriber; onNext reads the whole body as a string, and
        // onError passes only the exception's toString.
        RetrofitClient.getInstance().createBaseApi().getRefundReason(new Subscriber<ResponseBody>() {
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
                    // If reading the body throws IOException, the stack trace is printed and the
                    // listener is told of the failure for that response.
                    onLoadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        });
    }

    @Override
    public void postOrderRefundData(final OnLoadListener onLoadListener, int orderid, Map<String, String> params) {
        RetrofitClient.getInstance().createBaseApi().postOrderRefund(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onLoadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    onLoadListener.onLoadSucessed(body.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, orderid, params);
    }
}
