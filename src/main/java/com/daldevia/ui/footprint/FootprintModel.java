/*
 * Fetches one page of a merchant's track records through the shared Retrofit client and passes the
 * raw response text to an OnLoadListener. The Subscriber maps Rx events one to one: a network
 * error becomes onLoadFailed, each body is read fully into a String for onLoadSucessed, and stream
 * completion becomes onLoadCompleted.
 */
package com.daldevia.ui.footprint;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class FootprintModel implements FootprintContract.Model {
    @Override
    public void getFootprint(final OnLoadListener onLoadListener, String mchid, int page, int limit) {
        RetrofitClient.getInstance().createBaseApi().getMerchantTrackRecord(new Subscriber<ResponseBody>() {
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
                    // string() reads the whole body and closes it, so a body can be read only
                    // once.
                    String result = responseBody.string();
                    onLoadListener.onLoadSucessed(result);
                } catch (IOException e) {
                    // On a read failure the stack trace is printed and the listener is told of the
                    // failure.
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, mchid, page, limit);
    }
}
