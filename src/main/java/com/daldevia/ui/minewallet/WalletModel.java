package com.daldevia.ui.minewallet;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * 钱包 Model
 */

public class WalletModel implements WalletContract.Model {

    @Override
    public void getUserStatsData(final OnLoadListener loadListener, String customerId, String token) {
        // The request is made through an Rx Subscriber; onNext carries the response body.
        RetrofitClient.getInstance().createBaseApi().getUserStatsData(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                loadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Only the exception's text reaches the listener.
                loadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() consumes the body, so it can be read only once. On a read error the
                    // stack trace is printed and the listener is told of the failure.
                    String content = responseBody.string();
                    loadListener.onLoadSucessed(content);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        },customerId,token);
    }




}
