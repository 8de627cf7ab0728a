/*
 * Fetches a discount card's detail over the network in two forms: one for the user's own card
 * (user id, card id, token) and one for a merchant card (card id, user id). Each method turns its
 * RxJava subscription into OnLoadListener calls. Both relay events the same way, passing the raw
 * response body on as a string and leaving JSON parsing to the caller.
 */
package com.daldevia.ui.minecardroll.card.minecarddiscount;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class DiscountModel implements DiscountContract.Model {

    @Override
    public void getMineCardDetail(final OnLoadListener onLoadListener, String userid, long cardid,String token) {
        RetrofitClient.getInstance().createBaseApi().createBaseApi().getCardDetail(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // RxJava ends a stream with either onError or onCompleted, so a transport failure
                // reaches the listener only as onLoadFailed and is not followed by
                // onLoadCompleted.
                onLoadListener.onLoadFailed(e.toString());
                Log.d("xxx","CashonError"+e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body. If that read throws, the listener gets
                    // onLoadFailed here, and since the stream itself still finishes, it gets
                    // onLoadCompleted afterwards.
                    onLoadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        },userid,cardid,token);
    }

    @Override
    public void getMerchantCardDetail(final OnLoadListener onLoadListener, long cardid ,String userid) {
        RetrofitClient.getInstance().createBaseApi().createBaseApi().getMerchantCardDetail(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onLoadListener.onLoadFailed(e.toString());
                Log.d("xxx","CashonError"+e.toString());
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
        },cardid,userid);
    }
}
