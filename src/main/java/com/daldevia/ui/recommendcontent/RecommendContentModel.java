/*
 * Fetches one page of a recommendation's detail through the shared Retrofit API and relays the
 * outcome to a listener. The body goes out as a string on success, the error's text on failure,
 * and completion as onLoadCompleted. Id, page and limit are passed to the API unchanged.
 */
package com.daldevia.ui.recommendcontent;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class RecommendContentModel implements RecommendContentContract.Model {

    @Override
    public void getRecommendDetail(final OnLoadListener mListener, int recommendid,int page, int limit) {
        RetrofitClient.getInstance().createBaseApi().getRecommendDetail(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                mListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors, such as a failed request, arrive here instead of onNext.
                mListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = null;
                    // An IOException here is printed and reported to the listener as a failure.
                    result = responseBody.string();
                    mListener.onLoadSucessed(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    mListener.onLoadFailed(e.toString());
                }
            }
        }, recommendid,page, limit);
    }
}
