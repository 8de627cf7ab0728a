/*
 * Requests one page of discovery data through the shared Retrofit API with the given type, city,
 * page and limit, then turns the RxJava subscriber events into OnLoadListener calls. A successful
 * body goes on as raw text, and both stream errors and body read errors go on as failure strings.
 */
package com.daldevia.ui.discovery;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class DiscoveryModel implements DiscoveryContract.Model {

    @Override
    public void getDiscoveryData(final OnLoadListener onLoadListener, int type, String cityid, int page, int limit) {
        RetrofitClient.getInstance().createBaseApi().getDiscoveryData(new Subscriber<ResponseBody>() {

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
                    // string() reads the whole body into memory. An IOException here is reported
                    // through onLoadFailed, just like a stream error.
                    String response = responseBody.string();
                    onLoadListener.onLoadSucessed(response);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, type, cityid, page, limit);
    }
}
