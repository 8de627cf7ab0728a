/*
 * Fetches one page of withdrawal records through the shared Retrofit client. It hands the caller's
 * listener either the raw JSON text or an error message.
 */
package com.daldevia.ui.withdrawrecord;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class RecordModel implements RecordContract.Model {

    @Override
    public void getWithdrawsRecordData(final OnLoadListener listener, String response, String token, int page, int limit) {
        // The subscriber comes first and the request arguments follow unchanged. Each callback
        // below maps one RxJava event onto the listener.
        RetrofitClient.getInstance().createBaseApi().getWithdrawsRecordData(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {
                listener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Network and HTTP failures arrive here as the throwable's string form. The
                // presenter ignores this text and only signals failure.
                listener.onLoadFailed(e.toString());
                Log.d("xxx", "提现记录onError：" + e.toString());
            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    // the body can only be read once
                    String body = response.string();
                    listener.onLoadSucessed(body);
                    Log.d("xxx", "提现记录onNext：" + body);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onLoadFailed(e.toString());
                }
            }
        }, response, token, page, limit);
    }

}
