/*
 * Sends the two registration requests over Retrofit with an Rx Subscriber and turns each stream
 * event into an OnLoadListener call. The captcha request is a GET to the registerSendCode path,
 * and registration is a POST to the register path. Both base URLs join the domain looked up under
 * "user_domain" with a fixed path, and the given map is passed with an empty relative path. The
 * raw body text goes to onLoadSucessed; stream errors and body read errors both go to onLoadFailed
 * with the exception text.
 */
package com.daldevia.ui.register;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;
import com.daldevia.util.DomainUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class RegisterModel implements RegisterContract.Model {
    @Override
    public void getCaptchaData(OnLoadListener loadListener, Map<String, String> mobileMap) {
        // A client is fetched on each call for this base URL; the activity's map carries only the
        // mobile key.
        RetrofitClient.getInstance(DomainUtil.getDomain("user_domain") + "user/registerSendCode/").createBaseApi().get("", mobileMap, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                loadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The listener receives only the exception's text, not the exception itself.
                loadListener.onLoadFailed(e.toString());
                Log.d("xxx", "获取验证码onError：" + e.toString());

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() consumes the body, so it is read once. If reading fails, the
                    // exception is printed and the listener gets a failure callback.
                    String str = responseBody.string();
                    loadListener.onLoadSucessed(str);
                    Log.d("xxx", "获取验证码onNext：" + str);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        });
    }

    @Override
    public void postRegisterData(OnLoadListener loadListener, Map<String, String> map) {
        RetrofitClient.getInstance(DomainUtil.getDomain("user_domain") + "user/register/").createBaseApi().post("", map, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                // A failed body read in onNext does not end the stream, so the listener can see
                // onLoadFailed followed by onLoadCompleted.
                loadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                loadListener.onLoadFailed(e.toString());
                Log.e("xxx","onError:"+e.toString() );

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once, as in getCaptchaData, and its text is passed on
                    // without any check of its content.
                    String str = responseBody.string();
                    loadListener.onLoadSucessed(str);
                    Log.e("xxx","onNext:"+str );
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        });
    }
}
