package com.daldevia.ui.booking;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * Fetches merchant details and posts bookings. It hands the raw response text to the listener
 * without parsing it.
 */
public class BookingModel implements BookingContract.Model {
    @Override
    public void getMerchantInformation(final OnLoadListener onLoadListener, String mchid, HashMap<String, String> params) {
        RetrofitClient.getInstance().createBaseApi().getMerchantInformation(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The listener receives only the exception's toString text, not the exception
                // itself.
                onLoadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body and can be called only once per body. If the
                    // read fails, the error is printed and reported to the listener as a failure.
                    onLoadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, mchid, params);
    }

    @Override
    public void postOrderBooking(final OnLoadListener onLoadListener, int orderid, Map<String, String> map) {
        RetrofitClient.getInstance().createBaseApi().postOrderBooking(new Subscriber<ResponseBody>() {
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
                    // Same single-read rule as above. A read failure is reported to the listener
                    // through onLoadFailed.
                    onLoadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, orderid, map);
    }
}
