/*
 * Loads the merchant list through the default RetrofitClient instance's getMerchants endpoint,
 * with the caller's map as request parameters. The Subscriber passes the body text to the listener
 * on success and reports the throwable's toString() on error. A body that cannot be read also goes
 * to onLoadFailed, and completion goes to onLoadCompleted.
 */
package com.daldevia.ui.map;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class MapModel implements MapContract.Model {
    @Override
    public void getMerchants(final OnLoadListener listener, HashMap<String, String> map) {
        RetrofitClient.getInstance()
                .createBaseApi()
                .getMerchants(new Subscriber<ResponseBody>() {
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
                            // The body is read into a single string here and handed over unparsed;
                            // JSON parsing is left to the caller.
                            String result = responseBody.string();
                            listener.onLoadSucessed(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                }, map);
    }
}
