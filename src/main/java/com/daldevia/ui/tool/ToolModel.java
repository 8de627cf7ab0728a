/*
 * Fetches the shortcut tool list over the network and passes the raw response text to an
 * OnLoadListener. The subscriber maps each stream event onto the listener: the body text goes to
 * onLoadSucessed, errors go to onLoadFailed, and completion goes to onLoadCompleted.
 */
package com.daldevia.ui.tool;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class ToolModel implements ToolContract.Model {
    @Override
    public void getShortcutTool(final OnLoadListener onLoadListener) {
        final Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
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
                    // The whole body is read into one string. If reading throws, the listener
                    // is told the load failed.
                    String content = responseBody.string();
                    onLoadListener.onLoadSucessed(content);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        };
        // The request is sent with the fixed argument "8". Results arrive only through the
        // subscriber above.
        RetrofitClient.getInstance().createBaseApi().getShortcutTool(subscriber, "8");
    }
}
