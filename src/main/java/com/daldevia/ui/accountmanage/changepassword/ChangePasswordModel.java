/*
 * Sends a password change request and reports the outcome to an OnLoadListener. On success the
 * listener gets the server's reply body as a string; on failure, or when the body cannot be read,
 * it gets the error text. The request is asynchronous, so the listener is called from the
 * subscriber after rePwdCommit has returned.
 */
package com.daldevia.ui.accountmanage.changepassword;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;
import com.daldevia.util.DomainUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * Posts the password change (token, old and new) to the user domain and hands the raw reply to
 * the listener; the presenter parses it.
 */
public class ChangePasswordModel implements ChangePasswordContract.Model {
    @Override
    public void rePwdCommit(final OnLoadListener onLoadListener, Map<String, String> map) {
        // The caller's map goes to post unchanged, and the address is built from the domain looked
        // up for "user_domain" plus the changePassword path.
        RetrofitClient.getInstance(DomainUtil.getDomain("user_domain") + "user/changePassword/")
                .createBaseApi().post("", map, new Subscriber<ResponseBody>() {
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
                    // string() reads the whole body and can throw IOException; that case is sent
                    // to onLoadFailed so the listener still hears an outcome.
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
