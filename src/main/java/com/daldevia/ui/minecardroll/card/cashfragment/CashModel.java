/*
 * Sends the card list and delete card requests through the API from RetrofitClient and turns each
 * RxJava Subscriber callback into an OnLoadListener call. onNext reads the body as text and passes
 * it to onLoadSucessed. onError, and any failure to read the body, go to onLoadFailed with the
 * exception's text, and onCompleted goes to onLoadCompleted. Nothing is parsed here, so callers
 * get raw JSON.
 */
package com.daldevia.ui.minecardroll.card.cashfragment;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class CashModel implements CashContract.Model {
    @Override
    public void getCardDetail(final OnLoadListener onLoadListener, String user_id,String flag) {
        RetrofitClient.getInstance().createBaseApi()
                .createBaseApi()
                .getCardList(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        onLoadListener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava a stream ends with either onError or onCompleted, never both,
                        // so this path and onLoadCompleted exclude each other.
                        onLoadListener.onLoadFailed(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body can be read only once. If reading fails, the IOException is
                            // printed and reported to the listener as a failure for that
                            // response.
                            onLoadListener.onLoadSucessed(responseBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadListener.onLoadFailed(e.toString());
                        }
                    }
                },user_id,flag);
    }

    @Override
    public void deleteCard(final OnLoadListener onLoadListener, String user_id, Map<String, String> maps) {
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
        },user_id,maps);
    }
}
