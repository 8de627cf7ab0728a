/*
 * Issues the three login HTTP calls through RetrofitClient and turns each RxJava response into
 * OnLoadListener callbacks. Each method builds a client for a base URL, sends one path with the
 * caller's parameter map, and subscribes an anonymous Subscriber. In that Subscriber, onNext reads
 * the body as a string and passes it to onLoadSucessed, onError passes the throwable's text to
 * onLoadFailed, and onCompleted forwards to onLoadCompleted. No fields are held; the listener is
 * the only link back to the caller.
 */
package com.daldevia.ui.login;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;
import com.daldevia.util.DomainUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class LoginModel implements LoginContract.Model {


    @Override
    public void NormalLofin(final OnLoadListener listener, Map<String, String> params) {
        // The path handed to post is empty, so the whole endpoint sits in the base URL: the
        // user_domain value followed by user/login/.
        RetrofitClient.getInstance(DomainUtil.getDomain("user_domain") +"user/login/")
                .createBaseApi()
                .post("", params, new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        listener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only Throwable.toString() is passed on, so the listener gets the
                        // exception's class name and message, never the exception itself.
                        listener.onLoadFailed(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body. An IOException is printed and
                            // reported through onLoadFailed for that response.
                            String json=responseBody.string();
                            listener.onLoadSucessed(json);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }

                    }

                });
    }

    @Override
    public void WxLogin(final OnLoadListener listener, HashMap<String, String> params) {
        // Unlike NormalLofin, the base stops at user/ and the wxlogin path is supplied to post.
        RetrofitClient.getInstance(DomainUtil.getDomain("user_domain") +"user/")
                .createBaseApi()
                .post("wxlogin", params, new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        listener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                    	  Log.e("xxx", "onLoadFailed:" + e.toString());
                        listener.onLoadFailed(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json=responseBody.string();
                        	 Log.e("xxx", "onLoadSucessed");
                            listener.onLoadSucessed(json);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                });
    }

	@Override
	public void WxLoginData(final OnLoadListener listener, HashMap<String, String> params) {
		// This call targets a fixed external host under its sns/oauth2 path instead of the
		// configured user_domain, and it uses get rather than post to reach access_token with the
		// same parameter map.
		RetrofitClient.getInstance("https://api.weixin.qq.com/sns/oauth2/")
        .createBaseApi()
        .get("access_token", params, new Subscriber<ResponseBody>() {

          @Override
          public void onCompleted() {
              listener.onLoadCompleted();
          }

          @Override
          public void onError(Throwable e) {
        	  Log.e("xxx", "onLoadFailed:" + e.toString());
              listener.onLoadFailed(e.toString());
          }

          @Override
          public void onNext(ResponseBody responseBody) {
              try {
                  String json=responseBody.string();
              	 Log.e("xxx", "onLoadSucessed");
                  listener.onLoadSucessed(json);
              } catch (IOException e) {
                  e.printStackTrace();
                  listener.onLoadFailed(e.toString());
              }
          }
      });
		
	}
}
