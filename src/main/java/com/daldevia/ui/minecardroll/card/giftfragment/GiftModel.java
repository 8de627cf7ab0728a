/*
 * Runs the gift-card list and delete requests through the shared RetrofitClient API and turns each
 * RxJava Subscriber event into an OnLoadListener callback. onNext reads the whole response body as
 * a string and hands it to onLoadSucessed. onError and body-read failures both go to onLoadFailed
 * with the exception text, and onCompleted maps to onLoadCompleted. No parsing happens here. The
 * caller's listener must be non-null, because every callback calls it directly.
 */
package com.daldevia.ui.minecardroll.card.giftfragment;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * 我的页礼品卡界面 Model层
 */
public class GiftModel implements GiftContract.Model{
    @Override
    public void getCardDetail(final OnLoadListener onLoadListener, String userid, String token) {
        // userid and token follow the subscriber as the request arguments, and the subscriber
        // receives every outcome of that request.
        RetrofitClient.getInstance().createBaseApi().createBaseApi().getCardList(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request arrives here as a Throwable, and only its toString text reaches
                // the listener.
                onLoadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // string() reads the whole body; if that read throws, the exception is
                // printed and passed to onLoadFailed.
                try {
                    onLoadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        },userid,token);
    }

    @Override
    public void deleteCard(final OnLoadListener onLoadListener, String userid, Map<String, String> map) {
        // Uses the same event mapping as getCardDetail, but the map carries the delete request's
        // parameters next to userid.
        RetrofitClient.getInstance().createBaseApi().deleteCard(new Subscriber<ResponseBody>() {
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
        },userid,map);
    }
}
