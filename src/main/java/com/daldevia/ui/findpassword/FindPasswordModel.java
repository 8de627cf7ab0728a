/*
 * Sends the two find-password requests through RetrofitClient to paths added to the user_domain
 * base, the reset as post and the code request as get, each carrying the given map. Every
 * Subscriber forwards the body text to onLoadSucessed, errors to onLoadFailed as the exception's
 * toString, and completion to onLoadCompleted.
 */
package com.daldevia.ui.findpassword;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;
import com.daldevia.util.DomainUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class FindPasswordModel implements FindPasswordContract.Model {
    @Override
    public void findPassword(final OnLoadListener onLoadListener, Map<String, String> params) {
        // The endpoint is part of the base URL handed to getInstance, so the relative path passed
        // to post is empty.
        RetrofitClient.getInstance(DomainUtil.getDomain("user_domain") + "user/findPassword/").createBaseApi().post("", params, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The error text is the Throwable's toString, meaning its class name plus any
                // message.
                onLoadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // If reading the body throws, the exception is printed and the listener
                // receives a failure for this response.
                try {
                    // ResponseBody.string reads the whole body into one String before the listener
                    // sees it.
                    onLoadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        });
    }

    @Override
    public void findSendCode(final OnLoadListener onLoadListener, Map<String, String> params) {
        // Same callback wiring as findPassword, but to the findSendCode endpoint and through get
        // rather than post.
        RetrofitClient.getInstance(DomainUtil.getDomain("user_domain") + "user/findSendCode/").createBaseApi().get("", params, new Subscriber<ResponseBody>() {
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
                    onLoadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        });
    }
}
