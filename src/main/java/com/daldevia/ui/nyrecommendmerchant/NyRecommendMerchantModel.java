/*
 * Fetches one page of discovery data from the base API and passes it on as text to an
 * OnLoadListener. The Subscriber maps onNext to onLoadSucessed with the body read as a string. It
 * maps onError and body read failures to onLoadFailed with the exception text, and onCompleted to
 * onLoadCompleted.
 */
package com.daldevia.ui.nyrecommendmerchant;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * 推荐商家 Model
 */

public class NyRecommendMerchantModel implements NyRecommendMerchantContract.Model {
    @Override
    public void getDiscoveryData(final OnLoadListener listener, int type, String cityId, int page, int limit) {
        // type, cityId, page and limit are passed through unchanged, with no checks here.
        RetrofitClient.getInstance().createBaseApi().getDiscoveryData(new Subscriber<ResponseBody>() {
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
                    // The body can be read only once. On an IOException the trace is printed and
                    // the listener is told of the failure.
                    String content = responseBody.string();
                    listener.onLoadSucessed(content);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onLoadFailed(e.toString());
                }
            }
        }, type, cityId, page, limit);
    }
}
