package com.daldevia.ui.merchantgroupsetdetail;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * Fetches the other groups and a group's detail through the shared Retrofit base API, and hands
 * each raw response body to an OnLoadListener as a string. RxJava calls onNext and then
 * onCompleted on success, so the listener first gets onLoadSucessed and then onLoadCompleted. A
 * request error calls onError alone, which the listener sees as onLoadFailed with the exception
 * text. The caller's arguments go to the API call after the subscriber.
 */
public class MerchantGroupSetDetailModel implements MerchantGroupSetDetailContract.Model {
    @Override
    public void getMerchantOtherGroup(final OnLoadListener listener, int merchantid, int num) {
        // The merchant id and count are passed to the API call unchanged, after the subscriber.
        RetrofitClient.getInstance().createBaseApi().getMerchantOtherGrooup(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                listener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Only the Throwable's toString text reaches the listener, not the exception
                // itself.
                listener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the body once. If it throws IOException, the error is logged
                    // and reported to the listener as a failure for that response.
                    String result = responseBody.string();
                    listener.onLoadSucessed(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onLoadFailed(e.toString());
                }
            }
        },merchantid,num);

    }

    @Override
    public void getMerchantGroupDetail(final OnLoadListener listener, HashMap<String, String> map) {
        // The parameter map is passed to the API call as given; its keys are chosen by the caller.
        RetrofitClient.getInstance().createBaseApi().getMerchantGroupDetail(new Subscriber<ResponseBody>() {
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
                    // The body is read in full once and turned into a string; a read failure is
                    // logged and reported through onLoadFailed.
                    String result = responseBody.string();
                    listener.onLoadSucessed(result);
                }catch (IOException e) {
                    e.printStackTrace();
                    listener.onLoadFailed(e.toString());
                }
            }
        },map);
    }
}
