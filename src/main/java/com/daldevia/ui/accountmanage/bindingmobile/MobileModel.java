/*
 * Sends the two requests of the binding screen: a GET that asks for a captcha and a POST that
 * binds the number. Each goes to a URL built from the user_domain entry plus a fixed path. Each
 * call subscribes to the Retrofit result and turns its callbacks into OnLoadListener calls: the
 * body string on success, the exception text on an error or a failed read, and onLoadCompleted
 * when the stream completes.
 */
package com.daldevia.ui.accountmanage.bindingmobile;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;
import com.daldevia.util.DomainUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class MobileModel implements MobileContract.Model {
    @Override
    public void getCaptchaData(final OnLoadListener onLoadListener, Map<String, String> map) {
        // The whole endpoint is the client's base URL, so the relative path given to get is empty
        // and the map is passed along with it.
        RetrofitClient.getInstance(DomainUtil.getDomain("user_domain") + "user/registerSendCode/").createBaseApi()
                .get("", map, new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        onLoadListener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the listener as the exception's toString text, not as the
                        // Throwable itself.
                        onLoadListener.onLoadFailed(e.toString());
                        Log.d("xxx","获取验证码onError："+e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // the body can only be read once
                            String body = responseBody.string();
                            // The raw JSON string is passed on unparsed; the presenter does the
                            // parsing.
                            onLoadListener.onLoadSucessed(body);
                            Log.d("xxx","获取验证码onNext："+body);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadListener.onLoadFailed(e.toString());
                        }
                    }
                });
    }

    @Override
    public void postBindingMobile(final OnLoadListener onLoadListener, Map<String, String> map) {
        // Same shape as getCaptchaData, but it uses post and its own path.
        RetrofitClient.getInstance(DomainUtil.getDomain("user_domain") + "user/againBuildMobile/").createBaseApi()
                .post("", map, new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        onLoadListener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadListener.onLoadFailed(e.toString());
                        Log.d("xxx","绑定手机号onError："+e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // the body can only be read once
                            String body = responseBody.string();
                            onLoadListener.onLoadSucessed(body);
                            Log.d("xxx","绑定手机号onNext："+body);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadListener.onLoadFailed(e.toString());
                        }
                    }
                });
    }
}
