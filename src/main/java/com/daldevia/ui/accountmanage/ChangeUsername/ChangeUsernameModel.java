/*
 * Sends the nickname-change request to the user service with a form-style POST and turns each
 * RxJava callback into an OnLoadListener call.
 */
package com.daldevia.ui.accountmanage.ChangeUsername;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;
import com.daldevia.util.DomainUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class ChangeUsernameModel implements ChangeUsernameContract.Model {
    @Override
    public void changeUsername(final OnLoadListener onLoadListener, Map<String, String> params) {
        // The endpoint is the "user_domain" base plus "user/saveInformation/", the same path
        // ManageModel.saveUserInformaiton posts to. The relative path "" posts to that base
        // itself.
        RetrofitClient.getInstance(DomainUtil.getDomain("user_domain") + "user/saveInformation/")
                .createBaseApi().post("", params, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onLoadListener.onLoadFailed(e.toString());
                Log.e("xxx","onError:" + e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body into memory. A read error is reported through
                    // onLoadFailed, just like a transport error in onError.
                    String str = responseBody.string();
                    onLoadListener.onLoadSucessed(str);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        });
    }
}
