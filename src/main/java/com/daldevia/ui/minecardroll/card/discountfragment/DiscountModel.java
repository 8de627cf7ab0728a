/*
 * Issues the card list and delete card requests through the API from RetrofitClient and maps each
 * RxJava Subscriber callback onto an OnLoadListener. A delivered body is read as text and passed
 * to onLoadSucessed. A request error, or a failed body read, becomes onLoadFailed with the
 * exception text, and stream completion becomes onLoadCompleted. The JSON is left unparsed for the
 * presenter.
 */
package com.daldevia.ui.minecardroll.card.discountfragment;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class DiscountModel implements DiscountContract.Model {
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
                        // RxJava ends a stream with either onError or onCompleted, so this call
                        // and onLoadCompleted never both come from here.
                        onLoadListener.onLoadFailed(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read into a string once. An IOException here is
                            // printed and passed to onLoadFailed.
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
                    // Reading consumes the body, so it is read once and the text is passed on.
                    onLoadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    // The stream is not stopped here, so onLoadCompleted may still follow this
                    // onLoadFailed.
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        },user_id,maps);
    }
}
