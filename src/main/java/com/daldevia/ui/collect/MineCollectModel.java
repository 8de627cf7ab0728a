/*
 * Fetches the user's collection list and cancels collected items through the shared Retrofit base
 * API, turning each RxJava subscriber callback into an OnLoadListener callback. Both methods
 * follow one pattern: onNext reads the response body as a string and hands it to onLoadSucessed,
 * onError and a failed body read go to onLoadFailed with the exception text, and onCompleted goes
 * to onLoadCompleted. The model keeps no state, and the listener is its only way back to the
 * caller.
 */
package com.daldevia.ui.collect;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * 文件描述：收藏的数据层实现类
 */
public class MineCollectModel implements MineCollectContract.Model {

    @Override
    public void getCollectData(final OnLoadListener listener, String userid, String token, String cityid,
                               String districtid, String catid, String subcatid, String longitude, String latitude) {

        // The subscriber is passed first, and the eight query values follow in the order they were
        // received.
        RetrofitClient.getInstance().createBaseApi().getCollectData(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                listener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Only the exception's text is forwarded, not the Throwable itself.
                listener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body can be read only once. If reading it throws, the stack trace is
                    // printed and the listener is told that loading failed.
                    String string = responseBody.string();
                    listener.onLoadSucessed(string);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onLoadFailed(e.toString());
                }
            }
        }, userid, token, cityid, districtid, catid, subcatid, longitude, latitude);
    }

    @Override
    public void cancleCollect(final OnLoadListener loadListener, String userid, Map<String, String> maps) {
        // The user id and the map of extra fields are passed on as given; the caller decides what
        // the map holds.
        RetrofitClient.getInstance().createBaseApi().cancleCollect(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {
                loadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                loadListener.onLoadFailed(e.toString());

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // This is the same one-time body read as in getCollectData; an IOException is
                    // reported as a failure rather than thrown.
                    String string = responseBody.string();
                    loadListener.onLoadSucessed(string);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }

            }
        }, userid, maps);
    }
}
