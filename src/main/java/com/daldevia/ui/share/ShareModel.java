/*
 * Fetches share data through the shared Retrofit client, sending the caller's parameters, and
 * turns the RxJava response into calls on an OnLoadListener. Completion and errors are forwarded,
 * and the body is read into a JSON string that goes to onLoadSucessed. Nothing is kept between
 * calls.
 */
package com.daldevia.ui.share;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class ShareModel implements ShareContract.Model {
    @Override
    public void getShareData(final OnLoadListener listener, HashMap<String, String> params) {
        Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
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
                String JsonData=null;
                try {
                    // An IOException while reading the body is reported to the listener as a
                    // failure for this response.
                    JsonData = responseBody.string();
                    listener.onLoadSucessed(JsonData);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onLoadFailed(e.toString());
                }
            }
        };
        // The parameter map goes straight to the API call, and each call has its own subscriber,
        // so each caller's listener stays separate.
        RetrofitClient.getInstance().createBaseApi().getShareData(subscriber,params);
    }
}
