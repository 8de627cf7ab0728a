/*
 * Runs two card-detail requests: one for a user's card with userid, cardid and token, and one for
 * a merchant card with cardid and userid. Each Subscriber event is relayed to the caller's
 * OnLoadListener. The body is read whole into a string and passed on unparsed. Request errors and
 * body-read errors both reach onLoadFailed with the exception text, and request errors are also
 * written to the debug log under the tag "xxx".
 */
package com.daldevia.ui.minecardroll.card.minecardcash;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class CashModel implements CashContract.Model {
    @Override
    public void getMineCardDetail(final OnLoadListener onLoadListener, String userid, long cardid, String token) {
        RetrofitClient.getInstance().createBaseApi().createBaseApi().getCardDetail(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onLoadListener.onLoadFailed(e.toString());
                // The log line runs after the listener is told, so if onLoadFailed throws, no log
                // line is written.
                Log.d("xxx","CashonError"+e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // If reading the body throws, the exception is printed and reported to the
                // listener through onLoadFailed.
                try {
                    onLoadListener.onLoadSucessed(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        },userid,cardid,token);
    }

    @Override
    public void getMerchantCardDetail(final OnLoadListener onLoadListener, long cardid, String userid) {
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
