/*
 * Sends the four payment-screen requests through RetrofitClient and reports each one back to an
 * OnLoadListener. Every method builds the same kind of RxJava subscriber: the body text goes to
 * onLoadSucessed, transport errors and body read errors go to onLoadFailed as text, and completion
 * is passed on. The two pay calls use a client for the domain stored under "payment_domain", while
 * the method list and the order detail use the default client.
 */
package com.daldevia.ui.orderpay;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;
import com.daldevia.util.DomainUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class OrderPayModel implements OrderPayContract.Model {
    @Override
    public void getMerchantPaymenthods(final OnLoadListener listener, String mchid, int ordertype) {
        // The subscriber receives the result, and mchid and ordertype follow it as the request
        // values.
        RetrofitClient.getInstance().createBaseApi().getMerchantPayments(
                new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Under RxJava's contract, onCompleted follows onNext on success and never
                        // follows onError. A listener therefore sees either a failure, or a
                        // success followed by completion.
                        listener.onLoadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception's toString text reaches the listener; the stack trace
                        // is not passed on.
                        listener.onLoadFailed(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() consumes the body and can be read only once.
                            // If reading fails, the error is printed and passed to onLoadFailed.
                            String result = responseBody.string();
                            listener.onLoadSucessed(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                },
                mchid, ordertype);

    }


    @Override
    public void payByWx(final OnLoadListener listener, HashMap<String, String> params) {
        // The pay endpoints sit on a separate domain that is looked up by key on each call.
        RetrofitClient.getInstance(DomainUtil.getDomain("payment_domain")).createBaseApi().payByWx(
                new Subscriber<ResponseBody>() {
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
                            String result = responseBody.string();
                            listener.onLoadSucessed(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                },params);
    }

    @Override
    public void payByJD(final OnLoadListener listener, HashMap<String, String> params) {
        // Uses the same domain lookup and result handling as payByWx; only the api method differs.
        RetrofitClient.getInstance(DomainUtil.getDomain("payment_domain")).createBaseApi().payByJD(
                new Subscriber<ResponseBody>() {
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
                            String result = responseBody.string();
                            listener.onLoadSucessed(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                }, params);
    }

    @Override
    public void getOrderDetail(final OnLoadListener listener, String orderid, String token, String userid) {
        // The order detail, like the method list, uses the default client.
        RetrofitClient.getInstance().createBaseApi().getOrderDetail(
                new Subscriber<ResponseBody>() {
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
                            String result = responseBody.string();
                            listener.onLoadSucessed(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onLoadFailed(e.toString());
                        }
                    }
                },orderid,userid,token);

    }
}
