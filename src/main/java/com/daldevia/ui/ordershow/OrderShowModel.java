/*
 * Sends the order-show network requests through the shared RetrofitClient API and turns each
 * RxJava reply into OnLoadListener calls. Each of the three methods builds its own Subscriber:
 * onNext reads the whole response body as a string and passes it to onLoadSucessed, onError passes
 * the error text to onLoadFailed, and onCompleted signals onLoadCompleted. In each API call the
 * request arguments follow the subscriber.
 */
package com.daldevia.ui.ordershow;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

@SuppressWarnings("all")
public class OrderShowModel implements OrderShowContract.Model {

    @Override
    public void getOrderDetailsData(OnLoadListener onLoadListener, String order_id, String userid, String token) {

        // The final copy lets the anonymous Subscriber below capture the listener, so every
        // callback reports to this one object.
        final OnLoadListener loadListener = onLoadListener;
        RetrofitClient.getInstance().createBaseApi()
                .getOrderShow(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // By the RxJava contract, onCompleted follows onNext on success and never
                        // follows onError, so a listener sees either completion or failure, not
                        // both, unless onNext could not read the body and reported a failure.
                        loadListener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadListener.onLoadFailed(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the entire body into memory, and a body can be read
                            // only once. A read failure becomes onLoadFailed with the exception
                            // text instead of being thrown out of onNext.
                            loadListener.onLoadSucessed(responseBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            loadListener.onLoadFailed(e.toString());
                        }
                    }

                }, order_id, userid, token);

    }

    @Override
    public void getOrderShowRoll(OnLoadListener onLoadListener, String cityid, String page, int limit) {

        final OnLoadListener listener = onLoadListener;
        RetrofitClient.getInstance().createBaseApi()
                .getHomeTopRoll(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        listener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors arrive here as the Throwable's toString, so the listener sees the
                        // class name followed by any message.
                        listener.onLoadFailed(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            listener.onLoadSucessed(responseBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                }, cityid, page, limit);
    }

    @Override
    public void getUserStats(OnLoadListener onLoadListener, String userid, String token) {

        final OnLoadListener listener = onLoadListener;
        RetrofitClient.getInstance().createBaseApi()
                .getUserStatsData(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        listener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onLoadFailed(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            listener.onLoadSucessed(responseBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                }, userid, token);
    }
}
