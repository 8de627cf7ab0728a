/*
 * Fetches the countries list through the shared Retrofit client and passes the raw response body,
 * as a string, to the caller's listener.
 */
package com.daldevia.ui.city;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class CityModel implements CityContract.Model {

    @Override
    public void getCountries(final OnLoadListener loadListener) {
        RetrofitClient.getInstance().createBaseApi().getCountries(new Subscriber<ResponseBody>() {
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
                // Reading the body can throw IOException; that case is reported through
                // onLoadFailed like a network error, so the listener sees a single failure path.
                try {
                    loadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        });
    }
}
