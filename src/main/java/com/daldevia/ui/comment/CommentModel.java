/*
 * Sends the order-comment post and the multipart photo upload through the shared Retrofit base API
 * and reports back through an OnLoadListener. In both methods, onNext reads the body once and
 * passes it to onLoadSucessed, while onError and a failed body read call onLoadFailed with the
 * exception text; onCompleted becomes onLoadCompleted. Both methods also log each outcome at error
 * level under the tag xxx.
 */
package com.daldevia.ui.comment;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * 文件描述：评论订单，model层
 */
public class CommentModel implements CommentContract.Model {
    @Override
    public void postOrderComment(final OnLoadListener onLoadListener, int orderid, Map<String, Object> params) {
        // Bridges the comment POST to the listener. The body is read once, and if reading it fails
        // the stack trace is printed and the listener gets a failure.
        RetrofitClient.getInstance().createBaseApi().postOrderComment(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onLoadListener.onLoadFailed(e.toString());
                // The listener is called before the log line, so a listener that throws skips the
                // log.
                Log.e("xxx", "评论onError:" + e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    onLoadListener.onLoadSucessed(body);
                    // The body string is logged only after the listener has returned.
                    Log.e("xxx", "评论onNext:" + body);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, orderid, params);
    }

    @Override
    public void upLoadFiles(final OnLoadListener onLoadListener, Map<String, RequestBody> params) {
        // The upload has no id; every part name and filename comes from the map keys built by the
        // caller.
        RetrofitClient.getInstance().createBaseApi().upLoadFiles(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                onLoadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onLoadListener.onLoadFailed(e.toString());
                Log.e("xxx", "上传图片onError:" + e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = responseBody.string();
                    // This is the reply that the activity, on a good code, serializes again as
                    // imgurls.
                    onLoadListener.onLoadSucessed(body);
                    Log.e("xxx", "上传图片onNext:" + body);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        }, params);
    }
}
