/*
 * Fetches one page of a merchant's comments from the Retrofit base API through an Rx Subscriber
 * and passes the outcome to an OnLoadListener. On success the listener gets the raw body as a
 * string. On a network or read error it gets the exception text, and a completion signal comes
 * when the stream ends.
 */
package com.daldevia.ui.MerchantComment;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class MerchantCommentMoedl implements MerchantCommentContract.Model {

    @Override
    public void getMerchantComments(final OnLoadListener listener, String mchid, int page, int limit) {
        RetrofitClient.getInstance()
                .createBaseApi()
                .getMerchantComments(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // In RxJava, onCompleted comes only after a successful stream, never after
                        // onError.
                        listener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The listener gets only the exception's toString text, meaning its class
                        // name and message, not the exception itself.
                        listener.onLoadFailed(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            // The body is read once into a string. On IOException the stack
                            // trace is printed and the listener is told the load failed.
                            result = responseBody.string();
                            listener.onLoadSucessed(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                }, mchid, page, limit);
    }
}
