/*
 * Fetches merchant data over the network through the shared Retrofit client and hands each
 * response body to the caller's listener as a raw string. Each of the three methods builds a fresh
 * RxJava subscriber that forwards completion, errors and the body text to the listener it was
 * given, leaving all parsing to the caller. The methods differ only in which API call they make
 * and which arguments follow the subscriber in that call.
 */
package com.daldevia.ui.merchants;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class MerchantsModel implements MerchantsContract.Model {

    @Override
    public void getMerchantStaticFilter(final OnLoadListener onLoadListener) {
        // A new API instance is obtained on each call. The subscriber goes first, followed by any
        // request arguments, as in the other two methods.
        RetrofitClient.getInstance().createBaseApi()
                .getMerchantStaticFilter(new Subscriber<ResponseBody>() {
                    // By the RxJava contract, a subscriber gets either onCompleted or onError,
                    // never both, so the listener hears only one of them, unless onNext could
                    // not read the body and reported a failure.
                    @Override
                    public void onCompleted() {
                        onLoadListener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onLoadListener.onLoadFailed(throwable.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // OkHttp's string() reads the whole body into memory and closes it, so
                            // the body can be read only once. A read error throws IOException.
                            String result = responseBody.string();
                            onLoadListener.onLoadSucessed(result);
                        } catch (IOException io) {
                            io.printStackTrace();
                            // A failed read is reported through the same onLoadFailed as a network
                            // error, with only the exception text to tell the two apart.
                            onLoadListener.onLoadFailed(io.toString());
                        }
                    }
                });
    }

    @Override
    public void getMerchants(final OnLoadListener onLoadListener, HashMap<String, String> map) {
        RetrofitClient.getInstance().createBaseApi()
                .getMerchants(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        onLoadListener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onLoadListener.onLoadFailed(throwable.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            onLoadListener.onLoadSucessed(result);
                        } catch (IOException io) {
                            io.printStackTrace();
                            onLoadListener.onLoadFailed(io.toString());
                        }
                    }
                }, map);
    }

    @Override
    public void getPopularMerchantDetail(final OnLoadListener onLoadListener, String addrCode,
                                         String longitude, String latitude, int reqCnt) {

        RetrofitClient.getInstance().createBaseApi()
                .getPopularMerchantDetail(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        onLoadListener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onLoadListener.onLoadFailed(throwable.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            onLoadListener.onLoadSucessed(result);
                        } catch (IOException io) {
                            io.printStackTrace();
                            onLoadListener.onLoadFailed(io.toString());
                        }
                    }
                }, addrCode, longitude, latitude, reqCnt);
    }
}
