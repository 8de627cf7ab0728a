/*
 * Fetches banner data and the group-buy list through RetrofitClient's default base API and passes
 * each response body on as a String to the OnLoadListener. Stream errors and body-read
 * IOExceptions both become onLoadFailed with the exception's toString, and a normal end becomes
 * onLoadCompleted.
 */
package com.daldevia.ui.categroupbuy;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class CateGroupBuyModel implements CateGroupBuyContract.Model {
    @Override
    public void getTopRoll(final OnLoadListener loadListener, String cityid, String page, int limit) {
        RetrofitClient.getInstance().createBaseApi().getHomeTopRoll(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                loadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                loadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The whole body is read into memory as one String before the listener sees
                    // it.
                    String string = responseBody.string();
                    loadListener.onLoadSucessed(string);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, cityid, page,limit);
    }

    @Override
    public void getCateGroupBuyData(final OnLoadListener loadListener, int num, String cityId, String longitude, String latitude) {
        RetrofitClient.getInstance().createBaseApi().getCateGroupBuyData(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                loadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                loadListener.onLoadFailed(e.toString());
                // The error is logged only after the listener returns, so if the listener throws,
                // this log line is skipped.
                Log.e("xxx", "onError:" + e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // the body can only be read once
                    String result = responseBody.string();
                    loadListener.onLoadSucessed(result);
                    // Logging comes after the listener call, so the listener has already handled
                    // the data before it is written to the log under the tag xxx.
                    Log.e("xxx", "onNext:" + result);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, num, cityId, longitude, latitude);
    }
}
