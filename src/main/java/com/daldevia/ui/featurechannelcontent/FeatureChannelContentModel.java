/*
 * Fetches the two lists over the base API from RetrofitClient by subscribing an Rx Subscriber to
 * each call. The response body is read into a JSON string and passed to the OnLoadListener without
 * parsing. Stream errors and body-read failures both reach onLoadFailed as text. The two methods
 * have the same shape and differ only in the API call and the arguments sent.
 */
package com.daldevia.ui.featurechannelcontent;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class FeatureChannelContentModel implements FeatureChannelContentContract.Model {

    @Override
    public void getDiscoveryData(final OnLoadListener listener, int type, String city, int page, int limit) {
        // The arguments after the subscriber go to the API in the order shown. By the Rx contract,
        // onError ends the stream without onCompleted, so the listener gets one or the other,
        // unless onNext could not read the body and reported a failure.
        RetrofitClient.getInstance().createBaseApi().getDiscoveryData(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                listener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // toString gives the exception class together with its message.
                listener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body; an IOException here is reported as a load
                    // failure.
                    String json = responseBody.string();
                    listener.onLoadSucessed(json);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onLoadFailed(e.toString());
                }
            }
        }, type, city, page, limit);
    }

    @Override
    public void getRecommendationsGroupDesc(final OnLoadListener listener, String groupid, int page, int limit) {
        // Same subscriber shape as getDiscoveryData; groupid, page and limit go to the API in that
        // order.
        RetrofitClient.getInstance().createBaseApi().getRecommendationsGroupDesc(new Subscriber<ResponseBody>() {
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
                    String json = responseBody.string();
                    listener.onLoadSucessed(json);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onLoadFailed(e.toString());
                }
            }
        }, groupid, page, limit);

    }
}
