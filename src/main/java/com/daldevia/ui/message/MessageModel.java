/*
 * Sends the three message requests through the shared Retrofit API and relays each outcome to an
 * OnLoadListener. Each method builds an RxJava Subscriber of raw ResponseBody. Its onNext reads
 * the body into a String and reports it as success. Its onError, like a failed body read, reports
 * failure with the exception text, and its onCompleted is forwarded as is. No parsing happens
 * here; MessagePresenter turns the string into beans.
 */
package com.daldevia.ui.message;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class MessageModel implements MessageContract.Model {
    @Override
    public void getMessagesData(final OnLoadListener onLoadListener,String userid,String  token,int page,int limit,int type) {
        // The Subscriber goes first, and the request values follow in the same order as the Model
        // interface declares them.
        RetrofitClient.getInstance().createBaseApi().getMessagesData(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Under the RxJava contract onError ends the stream, so onLoadCompleted does not
                // follow this call.
                onLoadListener.onLoadFailed(e.toString());

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body in one call and throws IOException if the
                    // stream breaks. An OkHttp body can be consumed only once.
                    String body = responseBody.string();
                    onLoadListener.onLoadSucessed(body);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A body that cannot be read takes the same failure path as a network error.
                    // The Subscriber keeps running, so onLoadCompleted may still follow.
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        },  userid,token,page,limit,type);

    }

    @Override
    public void setMessageRead(final OnLoadListener onLoadListener, String token, Map<String, String> map) {
        // Same relay as getMessagesData, with only the token and the parameter map sent.
        RetrofitClient.getInstance().createBaseApi().setMessageRead(new Subscriber<ResponseBody>() {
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
                    String body = responseBody.string();
                    onLoadListener.onLoadSucessed(body);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        },token, map);
    }

    @Override
    public void deleteMessage(final OnLoadListener onLoadListener, String token, Map<String, String> map) {
        // Same relay again; the delete result reaches the listener only as the raw body string.
        RetrofitClient.getInstance().createBaseApi().deleteMessage(new Subscriber<ResponseBody>() {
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
                    String body = responseBody.string();
                    onLoadListener.onLoadSucessed(body);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        },token, map);
    }
}
