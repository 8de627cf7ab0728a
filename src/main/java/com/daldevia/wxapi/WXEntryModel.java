package com.daldevia.wxapi;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;
import com.daldevia.util.DomainUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class WXEntryModel implements WXEntryContract.Model {

    /**
     * 微信登录 注册
     * @param onLoadListener
     * @param params
     */
    @Override
    public void WxLogin(final OnLoadListener onLoadListener, HashMap<String, String> params) {
        // The base URL is the domain stored under "user_domain" followed by the WeChat app login
        // path.
        String url=DomainUtil.getDomain("user_domain")+"user/wxapplogin/";
        RetrofitClient.getInstance(url)
                .createBaseApi()
                .post("daldevia",params, new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Rx calls this after onNext on success and never after onError, so
                        // completion and failure are exclusive, unless onNext could not read the
                        // body and reported a failure.
                        onLoadListener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("xxx", "onLoadFailed:"+e.toString());
                        onLoadListener.onLoadFailed(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            // A ResponseBody can be read only once; the body is consumed here and
                            // passed on as raw JSON.
                            String json = response.string();
                            // the login response carries credentials, so its body is not logged
                            Log.e("xxx", "onLoadSucessed");
                            onLoadListener.onLoadSucessed(json);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadListener.onLoadFailed(e.toString());
                        }
                    }
                });
    }
}
