/*
 * Sends each payment-screen request through an API object obtained from RetrofitClient and hands
 * the outcome to the caller's OnLoadListener. Every method builds its own RxJava Subscriber, which
 * reads the whole response body into a String and passes it on unparsed, so turning the text into
 * beans is left to the caller. payByWx and payByJD get a client built from the domain that
 * DomainUtil returns for the key payment_domain, while the other ten methods use the no-argument
 * instance. The class has no fields, so calls share no state held here.
 */
package com.daldevia.ui.pay;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;
import com.daldevia.util.DomainUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class PayModel implements PayContract.Model {
    /**
     * The subscriber is passed first and the query values after it; mchid and ordertype go through
     * as given, with no check here for null, empty or out-of-range values.
     */
    @Override
    public void getMerchantPaymenthods(final OnLoadListener loadListener, String mchid, int ordertype) {
        RetrofitClient.getInstance()
                .createBaseApi()
                .getMerchantPayments(new Subscriber<ResponseBody>() {
            // Under RxJava's contract onCompleted and onError are terminal and only one of them is
            // delivered, so after a good reply the listener gets onLoadSucessed and then
            // onLoadCompleted.
            @Override
            public void onCompleted() {
                loadListener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Network and HTTP errors reach the listener only as the Throwable's toString
                // text; the exception object itself is not passed on.
                loadListener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // ResponseBody.string reads the entire body into memory and consumes it, so it is
                // read once here. If reading throws, the listener gets onLoadFailed, and because
                // onNext returned normally, RxJava can still deliver onCompleted afterwards. A
                // listener can therefore see onLoadFailed followed by onLoadCompleted.
                try {
                    String s = responseBody.string();
                    loadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, mchid, ordertype);
    }

    /**
     * Same subscriber pattern as getMerchantPaymenthods, with mchid as the only value sent.
     */
    @Override
    public void getRate(final OnLoadListener loadListener, String mchid) {
        RetrofitClient.getInstance()
                .createBaseApi()
                .getRate(new Subscriber<ResponseBody>() {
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
                // Reading the body here and not in the presenter keeps OkHttp types out of the
                // listener, which deals only in strings.
                try {
                    String s = responseBody.string();
                    loadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, mchid);
    }

    /**
     * The params map goes to the API call as is; this method neither reads nor checks its keys, so
     * the caller must fill in whatever the endpoint needs.
     */
    @Override
    public void getYfBanlance(final OnLoadListener loadListener, HashMap<String, String> params) {
        RetrofitClient.getInstance()
                .createBaseApi()
                .getYfBanlance(new Subscriber<ResponseBody>() {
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
                // The raw text is passed to onLoadSucessed even if it describes an error reply;
                // telling success from a reported error is left to whoever parses it.
                try {
                    String s = responseBody.string();
                    loadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, params);
    }

    /**
     * Same as getYfBanlance apart from the API method called; the three balance lookups differ
     * only in their endpoint.
     */
    @Override
    public void getGroupBanlance(final OnLoadListener loadListener, HashMap<String, String> params) {
        RetrofitClient.getInstance()
                .createBaseApi()
                .getGroupBanlance(new Subscriber<ResponseBody>() {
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
                    String s = responseBody.string();
                    loadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, params);
    }

    /**
     * Third balance lookup, built exactly like the two above, so a change to one subscriber
     * usually needs the same change in all three.
     */
    @Override
    public void getHuiBanlance(final OnLoadListener loadListener, HashMap<String, String> params) {
        RetrofitClient.getInstance()
                .createBaseApi()
                .getHuiBanlance(new Subscriber<ResponseBody>() {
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
                    String s = responseBody.string();
                    loadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, params);
    }


    /**
     * phone, mac and tel are passed by position after the subscriber, so their order here must
     * match the parameter order of the API method.
     */
    @Override
    public void saveUserTel(final OnLoadListener loadListener, String phone, String mac, String tel) {
        RetrofitClient.getInstance()
                .createBaseApi()
                .saveUserTel(new Subscriber<ResponseBody>() {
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
                    String s = responseBody.string();
                    loadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, phone, mac, tel);
    }

    /**
     * Looks up a number with the same phone and mac pair that saveUserTel sends, but without tel.
     */
    @Override
    public void getUserTel(final OnLoadListener loadListener, String phone, String mac) {
        RetrofitClient.getInstance()
                .createBaseApi()
                .getUserTel(new Subscriber<ResponseBody>() {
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
                    String s = responseBody.string();
                    loadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, phone, mac);
    }

    /**
     * Unlike the balance and order calls, this asks RetrofitClient for an instance built from the
     * domain stored under payment_domain. The request therefore targets that domain rather than
     * the one the no-argument getInstance uses.
     */
    @Override
    public void payByWx(final OnLoadListener loadListener, HashMap<String, String> params) {
        RetrofitClient.getInstance(DomainUtil.getDomain("payment_domain"))
                .createBaseApi()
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
                // The reply body is forwarded untouched; the model attaches no meaning to the
                // payment result.
                try {
                    String s = responseBody.string();
                    loadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, params);
    }

    /**
     * Uses the same payment_domain client as payByWx and forwards params untouched.
     */
    @Override
    public void payByJD(final OnLoadListener loadListener, HashMap<String, String> params) {
        RetrofitClient.getInstance(DomainUtil.getDomain("payment_domain"))
                .createBaseApi()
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
                    String s = responseBody.string();
                    loadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, params);
    }

    /**
     * Order saves go through the default client, like the balance lookups, and not through the
     * payment_domain client.
     */
    @Override
    public void saveYfOrder(final OnLoadListener loadListener, HashMap<String, String> params) {
        RetrofitClient.getInstance()
                .createBaseApi()
                .saveYfOrder(new Subscriber<ResponseBody>() {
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
                    String s = responseBody.string();
                    loadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, params);
    }


    /**
     * Same as saveYfOrder apart from the API method called.
     */
    @Override
    public void saveGroupOrder(final OnLoadListener loadListener, HashMap<String, String> params) {
        RetrofitClient.getInstance()
                .createBaseApi()
                .saveGroupOrder(new Subscriber<ResponseBody>() {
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
                    String s = responseBody.string();
                    loadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, params);
    }

    /**
     * Last of the three order saves; its subscriber is identical to the other two, so any change
     * to error or body handling belongs in all of them.
     */
    @Override
    public void saveHuiOrder(final OnLoadListener loadListener, HashMap<String, String> params) {
        RetrofitClient.getInstance()
                .createBaseApi()
                .saveHuiOrder(new Subscriber<ResponseBody>() {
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
                // An IOException here becomes onLoadFailed, which the presenter treats the same as
                // a network error for order saves.
                try {
                    String s = responseBody.string();
                    loadListener.onLoadSucessed(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onLoadFailed(e.toString());
                }
            }
        }, params);
    }
}
