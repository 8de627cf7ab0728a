/*
 * Performs the network calls behind the merchant screen. Each method builds its own anonymous
 * RxJava Subscriber that reads the whole response body into a string and forwards it to the given
 * OnLoadListener. It then hands that subscriber, with the method's arguments unchanged, to the
 * matching call on the API object from RetrofitClient's shared instance. No state is kept between
 * calls and nothing is parsed here; success, failure and completion each map to one listener
 * method. The thirteen methods differ only in which API method they invoke and which arguments
 * they pass.
 */
package com.daldevia.ui.merchantinformation;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * Holds no fields; each request's state lives only in its own subscriber and the listener it
 * captures.
 */
public class MerchantInformationMoedl implements MerchantInformationContract.Model{
    @Override
    public void getMerchantInformation(final OnLoadListener listener, String mchid, HashMap<String, String> mapParames) {
        // A Subscriber carries its own subscription state, so each request gets a new one. The
        // listener is captured by this anonymous class, which is why the parameter is final.
        Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                // Under the RxJava contract this runs at most once, after any onNext, and never
                // after onError. A listener therefore sees either completion or failure for a
                // request, not both, unless onNext could not read the body and reported a failure.
                listener.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // toString gives the exception class name followed by its message. That text is
                // the only error detail the listener receives; the stack trace is not passed on.
                listener.onLoadFailed(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // OkHttp's string() reads the entire body into memory, decodes it using the
                    // charset from the content type (UTF-8 by default) and closes the body, so the
                    // body cannot be read a second time.
                    String result = responseBody.string();
                    // The raw text goes out unparsed; turning it into a bean is the presenter's
                    // job.
                    listener.onLoadSucessed(result);
                } catch (IOException e) {
                    // The trace goes only to standard error; the listener gets just the short
                    // toString form.
                    e.printStackTrace();
                    listener.onLoadFailed(e.toString());
                }
            }
        };
        // Nothing is sent before this line. The subscriber built above is only a set of callbacks
        // until it is handed to the API method together with mchid and the parameter map.
        RetrofitClient.getInstance().createBaseApi().getMerchantInformation(subscriber, mchid, mapParames);
    }

    @Override
    public void getMerchantGroupItem(final OnLoadListener listener, String mchid, int id) {
        // This is the same read-and-forward subscriber as in getMerchantInformation; only the API
        // call at the end differs.
        Subscriber<ResponseBody> responseBodySubscriber = new Subscriber<ResponseBody>() {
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
        };
        // The int id is passed alongside the merchant id; its meaning is decided by the API
        // method, not here.
        RetrofitClient.getInstance().createBaseApi().getMerchantGroupItem(responseBodySubscriber, mchid, id);
    }

    @Override
    public void getMerchantGoodsItem(final OnLoadListener listener, String mchid, int id) {
        // This method has the same shape as getMerchantGroupItem but calls the goods method on the
        // API.
        Subscriber<ResponseBody> responseBodySubscriber = new Subscriber<ResponseBody>() {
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
        };
        RetrofitClient.getInstance().createBaseApi().getMerchantGoodsItem(responseBodySubscriber, mchid, id);
    }

    @Override
    public void getMerchantComments(final OnLoadListener listener, String mchid, int page, int limit) {
        Subscriber<ResponseBody> responseBodySubscriber = new Subscriber<ResponseBody>() {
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
        };
        // page and limit are forwarded as given. No range check is made here, so a zero or
        // negative value reaches the API unchanged.
        RetrofitClient.getInstance().createBaseApi().getMerchantComments(responseBodySubscriber, mchid, page, limit);
    }

    @Override
    public void getMerchantCards(final OnLoadListener listener, String mchid, String userid) {
        Subscriber<ResponseBody> responseBodySubscriber = new Subscriber<ResponseBody>() {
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
        };
        // userid is sent as is; getMerchantCardsNoUserid is the variant that omits it.
        RetrofitClient.getInstance().createBaseApi().getMerchantCards(responseBodySubscriber, mchid, userid);
    }

    @Override
    public void getMerchantCardsNoUserid(final OnLoadListener listener, String mchid) {
        Subscriber<ResponseBody> responseBodySubscriber = new Subscriber<ResponseBody>() {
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
        };
        // This call carries only the merchant id, with no user fields at all.
        RetrofitClient.getInstance().createBaseApi().getMerchantCardsNoUserid(responseBodySubscriber, mchid);
    }

    @Override
    public void getMerchantSubsidys(final OnLoadListener listener, String mchid, HashMap<String, String> mapParames) {
        Subscriber<ResponseBody> responseBodySubscriber = new Subscriber<ResponseBody>() {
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
        };
        // mapParames is handed over as the same HashMap object the caller supplied, together with
        // the merchant id.
        RetrofitClient.getInstance().createBaseApi().getMerchantSubsidys(responseBodySubscriber, mchid, mapParames);
    }

    @Override
    public void getMerchantSubsidysNoUserid(final OnLoadListener listener, String mchid) {
        Subscriber<ResponseBody> responseBodySubscriber = new Subscriber<ResponseBody>() {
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
        };
        // This is the subsidy request without a user id; its result reaches the listener exactly
        // as in getMerchantSubsidys.
        RetrofitClient.getInstance().createBaseApi().getMerchantSubsidysNoUserid(responseBodySubscriber, mchid);
    }

    @Override
    public void getMerchantNearby(final OnLoadListener listener, int type, int typeFilter, String cityid, String mchid, String longitude, String laitude) {
        Subscriber<ResponseBody> responseBodySubscriber = new Subscriber<ResponseBody>() {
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
        };
        // The arguments keep the interface order: type, typeFilter, cityid, mchid, longitude, then
        // laitude. The two coordinates travel as strings, so no numeric formatting happens in this
        // layer.
        RetrofitClient.getInstance().createBaseApi().getMerchantNearby(responseBodySubscriber, type, typeFilter, cityid, mchid, longitude, laitude);
    }

    @Override
    public void getMerchantSign(final OnLoadListener listener, String userid, String token, String mchid) {
        Subscriber<ResponseBody> responseBodySubscriber = new Subscriber<ResponseBody>() {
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
        };
        // userid and token are forwarded together with mchid; no check for null or empty values is
        // made before the call.
        RetrofitClient.getInstance().createBaseApi().getMerchantSign(responseBodySubscriber, userid, token, mchid);
    }

    @Override
    public void getMerchantAskWayCard(final OnLoadListener listener, String mchid) {
        Subscriber<ResponseBody> responseBodySubscriber = new Subscriber<ResponseBody>() {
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
        };
        // This is one of two calls whose API method name differs from the Model method's name:
        // here it is getAskWayCard.
        RetrofitClient.getInstance().createBaseApi().getAskWayCard(responseBodySubscriber, mchid);
    }

    @Override
    public void receiveCoupon(final OnLoadListener listener, String userid, String token, String discountId) {
        Subscriber<ResponseBody> responseBodySubscriber = new Subscriber<ResponseBody>() {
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
        };
        // discountId is forwarded with the user credentials. The response reaches the listener
        // unparsed, as with every other call in this class.
        RetrofitClient.getInstance().createBaseApi().receiveCoupon(responseBodySubscriber, userid, token, discountId);
    }

    @Override
    public void collectionMerchant(final OnLoadListener listener, String userid, String token, String mchid, int type) {
        Subscriber<ResponseBody> responseBodySubscriber = new Subscriber<ResponseBody>() {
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
        };
        // This maps to collectionOrUnCollectionMerchant with type forwarded unchanged. This layer
        // does not branch on type, so any int value reaches the API.
        RetrofitClient.getInstance().createBaseApi().collectionOrUnCollectionMerchant(responseBodySubscriber, userid, token, mchid, type);
    }
}
