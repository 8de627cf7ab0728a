/*
 * Turns the activity's field values into request maps, calls the model, and parses each reply body
 * into a BaseBean with GsonTools before handing it to the view. onDestroy nulls the view, and
 * every callback checks for null first, so replies that arrive after destroy are dropped. Failures
 * of both requests go to the same findPasswordFailed callback.
 */
package com.daldevia.ui.findpassword;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.util.GsonTools;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordPresenter implements FindPasswordContract.Presenter {
    private FindPasswordContract.Model model;
    private FindPasswordContract.View view;

    public FindPasswordPresenter(FindPasswordContract.View view) {
        this.view = view;
        model = new FindPasswordModel();
    }

    @Override
    public void findPassword(String mobile, String code, String newPassword) {
        // A new map per call; the keys mobile, code and password are the parameter names the reset
        // request sends.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", newPassword);
        model.findPassword(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                // The body is parsed even when the view is already gone; only the delivery is
                // skipped.
                BaseBean baseBean = GsonTools.changeGsonToBean(t, BaseBean.class);
                if (view != null) {
                    view.findPassword(baseBean);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {

                // Logged with the errMsg1 prefix, while the code request uses errMsg2, so the two
                // failures can be told apart in the log.
                Log.e("xxx", "errMsg1:" + errMsg);
                if (view != null) {
                    view.findPasswordFailed();
                }
            }
        }, params);
    }

    @Override
    public void findSendCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The code request sends only the mobile key.
        model.findSendCode(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                BaseBean baseBean = GsonTools.changeGsonToBean(t, BaseBean.class);
                if (view != null) {
                    view.findSendCode(baseBean);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
                if (view != null) {
                    view.findPasswordFailed();
                }
                Log.e("xxx", "errMsg2:" + errMsg);
            }
        }, params);
    }

    /**
     * Nothing to set up here; the model and view are already set in the constructor.
     */
    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        if (view != null) {
            view = null;
        }
    }
}
