/*
 * Sends each network request of the cash card flow through RetrofitClient's base API and adapts
 * the RxJava Subscriber callbacks to an OnLoadListener. All six methods have the same shape.
 * onNext reads the whole response body into a String and passes it to onLoadSucessed, and an
 * IOException on that read becomes onLoadFailed. A stream error becomes onLoadFailed with the
 * Throwable's toString, and a normal end becomes onLoadCompleted. The two pay methods build their
 * client from the domain DomainUtil returns for "payment_domain", and the other four use the
 * default instance. Nothing is parsed here; the presenter turns the strings into beans.
 */
package com.daldevia.ui.cashcardpay;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;
import com.daldevia.util.DomainUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class CashCardPayModel implements CashCardPayContract.Model {
    @Override
    public void getMerchantPaymenthods(final OnLoadListener loadListener, String mchid, int orderType) {
        RetrofitClient.getInstance().createBaseApi().getMerchantPayments(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                // RxJava calls onCompleted only after a stream ends without error, never after
                // onError; a body read that fails in onNext reports onLoadFailed before this runs.
                loadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The listener gets only the Throwable's toString, so the exception type and stack
                // trace do not reach the presenter.
                loadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // OkHttp's string() reads the full body into one String, decoding it with the
                    // charset from the response content type or UTF-8 when none is given. It is
                    // read once here, before the listener sees it.
                    String result = responseBody.string();
                    loadListener.onLoadSucessed(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, mchid, orderType);
    }

    @Override
    public void payByWx(final OnLoadListener loadListener, HashMap<String, String> params) {
        // Pay requests go to the host that DomainUtil returns for the "payment_domain" key, not to
        // the default client. That domain is looked up and passed to getInstance on every call.
        RetrofitClient.getInstance(DomainUtil.getDomain("payment_domain")).createBaseApi()
                .payByWx(new Subscriber<ResponseBody>() {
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
                            String result = responseBody.string();
                            loadListener.onLoadSucessed(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The six subscribers each repeat this catch block, so changing how
                            // read errors are reported means editing every one of them.
                            loadListener.onLoadFailed(e.toString());
                        }
                    }
                }, params);

    }

    @Override
    public void payByJD(final OnLoadListener loadListener, HashMap<String, String> params) {
        // Uses the same payment-domain host as payByWx; only the API method differs, and later the
        // bean type the presenter parses.
        RetrofitClient.getInstance(DomainUtil.getDomain("payment_domain")).createBaseApi()
                .payByJD(new Subscriber<ResponseBody>() {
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
                            String result = responseBody.string();
                            loadListener.onLoadSucessed(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            loadListener.onLoadFailed(e.toString());
                        }
                    }
                }, params);
    }


    @Override
    public void getCashCardBanlance(final OnLoadListener loadListener, HashMap<String, String> params) {
        RetrofitClient.getInstance().createBaseApi()
                .getCashCardBanlance(new Subscriber<ResponseBody>() {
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
                            String result = responseBody.string();
                            loadListener.onLoadSucessed(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            loadListener.onLoadFailed(e.toString());
                        }
                    }
                }, params);
    }

    @Override
    public void getMineCardDetail(final OnLoadListener onLoadListener, long cardid,String userid) {
        // The presenter reaches this through initDiscountCardDetail. cardid and userid go to the
        // base API's getMerchantCardDetail after the Subscriber.
        RetrofitClient.getInstance().createBaseApi().getMerchantCardDetail(new Subscriber<ResponseBody>() {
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
                    String result = responseBody.string();
                    onLoadListener.onLoadSucessed(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        },cardid, userid);
    }

    @Override
    public void generateCashCardOrder(final OnLoadListener onLoadListener, HashMap<String, String> map) {
        // The order map is passed on unchanged. If this fails, the presenter shows it through
        // saveOrderFailed, the same callback the pay calls use.
        RetrofitClient.getInstance().createBaseApi().generateCashCardOrder(new Subscriber<ResponseBody>() {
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
                    String result = responseBody.string();
                    onLoadListener.onLoadSucessed(result);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        },map);
    }

}
