/*
 * Sends the three card requests through the base API from RetrofitClient and turns each RxJava
 * Subscriber callback into an OnLoadListener call. Every method builds its own anonymous
 * Subscriber with the same mapping: onNext reads the response body as a string and passes it to
 * onLoadSucessed, onError passes the exception text to onLoadFailed, and onCompleted maps to
 * onLoadCompleted. The class has no fields, so nothing is kept between calls, and the listener
 * passed in is the only receiver of results.
 */
package com.daldevia.ui.minecardroll.card.minecardgift;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class GiftModel implements GiftContract.Model {
    @Override
    public void getMineCardDetail(final OnLoadListener onLoadListener, String userId, long usercardid, String token) {
        // createBaseApi is called on the client and then again on what it returns. The second
        // result supplies getCardDetail, which takes the subscriber first and then the user id,
        // card id and token.
        RetrofitClient.getInstance().createBaseApi()
                .createBaseApi()
                .getCardDetail(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        onLoadListener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava 1 a stream ends in either onError or onCompleted, not both, so
                        // a request failure reaches onLoadFailed without a following
                        // onLoadCompleted.
                        onLoadListener.onLoadFailed(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // string() reads and consumes the body, so it can be read only once. If it
                        // throws an IOException, the exception is printed and passed to
                        // onLoadFailed, and the listener then also sees onLoadCompleted.
                        try {
                            onLoadListener.onLoadSucessed(responseBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadListener.onLoadFailed(e.toString());
                        }
                    }
                }, userId,usercardid,token);
    }

    @Override
    public void getMerchantCardDetail(final OnLoadListener onLoadListener, long usercardid, String userId) {
        // Merchant details are requested without a token, and the arguments go to the API in the
        // order card id, then user id.
        RetrofitClient.getInstance().createBaseApi()
                .createBaseApi()
                .getMerchantCardDetail(new Subscriber<ResponseBody>() {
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
                        // This reads the body once, as in getMineCardDetail. A read failure goes
                        // to onLoadFailed instead of ending the stream.
                        try {
                            onLoadListener.onLoadSucessed(responseBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadListener.onLoadFailed(e.toString());
                        }
                    }
                }, usercardid,userId);
    }

    @Override
    public void userGiftCard(final OnLoadListener onLoadListener, String userId, long cardid, String token) {
        // The gift request carries the user id, card id and token in that order. Its raw response
        // string goes to the listener unparsed, and the presenter does the parsing.
        RetrofitClient.getInstance().createBaseApi()
                .createBaseApi()
                .userGiftCard(new Subscriber<ResponseBody>() {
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
                }, userId, cardid, token);
    }
}
