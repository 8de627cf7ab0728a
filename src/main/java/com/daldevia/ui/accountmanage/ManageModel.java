/*
 * Makes the three account-management network calls against the "user_domain" service: a GET of the
 * user's information, a POST to save it, and a head-image upload. Each call uses the same
 * subscriber shape: onNext reads the body into a string and passes it to onLoadSucessed, while
 * onError and body-read IOExceptions go to onLoadFailed, and onCompleted is forwarded as is.
 */
package com.daldevia.ui.accountmanage;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.RetrofitClient;
import com.daldevia.util.DomainUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;

public class ManageModel implements ManageContract.Model {
    @Override
    public void getInformation(final OnLoadListener onLoadListener, Map<String, String> params) {

        // Params travel as GET query values to "user/getInformation/" under the domain returned
        // for "user_domain".
        RetrofitClient.getInstance(DomainUtil.getDomain("user_domain") + "user/getInformation/")
                .createBaseApi().get("", params, new Subscriber<ResponseBody>() {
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
                // When reading succeeds, onLoadSucessed runs first, and onCompleted follows later
                // from the stream, so listeners see both calls.
                try {
                    String str = responseBody.string();
                    onLoadListener.onLoadSucessed(str);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        });

    }

    @Override
    public void saveUserInformaiton(final OnLoadListener onLoadListener, Map<String, String> params) {
        // This is the same endpoint as ChangeUsernameModel, so saving here and changing the
        // nickname there reach one service.
        RetrofitClient.getInstance(DomainUtil.getDomain("user_domain") + "user/saveInformation/")
                .createBaseApi().post("", params, new Subscriber<ResponseBody>() {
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
                    String str = responseBody.string();
                    onLoadListener.onLoadSucessed(str);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        });
    }

    @Override
    public void uploadHeadImg(final OnLoadListener onLoadListener, String token, String userid, RequestBody requestBody) {
        // upload passes the token and userid next to the request body to "user/uploadHeadImg/".
        RetrofitClient.getInstance(DomainUtil.getDomain("user_domain") + "user/uploadHeadImg/")
                .createBaseApi().upload("", token, userid, requestBody, new Subscriber<ResponseBody>() {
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
                    // As in the other two calls, a failed body read is reported through
                    // onLoadFailed instead of being thrown to the caller.
                    String str = responseBody.string();
                    onLoadListener.onLoadSucessed(str);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onLoadFailed(e.toString());
                }
            }
        });
    }
}
