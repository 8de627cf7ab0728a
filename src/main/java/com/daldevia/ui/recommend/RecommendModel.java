/*
 * Fetches recommendations for a city through the shared Retrofit API and relays the outcome to the
 * given listener. The RxJava subscriber forwards the raw response body as a string on success, a
 * stream error as a failure message, and completion as onLoadCompleted; no parsing happens here.
 */
package com.daldevia.ui.recommend;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class RecommendModel implements RecommendContract.Model {

    @Override
    public void getRecommends(final OnLoadListener mListener, String cityid,int limit) {
        {
            // cityid and limit are passed to the API call unchanged, and the subscriber receives
            // the response.
            RetrofitClient.getInstance().createBaseApi().getRecommends(new Subscriber<ResponseBody>() {
                @Override
                public void onCompleted() {
                    mListener.onLoadCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    mListener.onLoadFailed(e.toString());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = null;
                        // string() reads the whole body. On IOException the stack trace is
                        // printed, and mListener gets a failure callback.
                        result = responseBody.string();
                        mListener.onLoadSucessed(result);
                    } catch (IOException e) {
                        e.printStackTrace();
                        mListener.onLoadFailed(e.toString());
                    }
                }
            }, cityid,limit);
        }
    }
}
