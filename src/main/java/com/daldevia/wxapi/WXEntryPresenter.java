/*
 * Links the login view to a WXEntryModel it builds itself: wxLogin passes the parameters to the
 * model, and the JSON of a successful response becomes a NormalLogin for the view.
 */
package com.daldevia.wxapi;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.NormalLogin;
import com.daldevia.util.GsonTools;

import java.util.HashMap;

public class WXEntryPresenter implements WXEntryContract.Presenter {
    WXEntryContract.View view;
    WXEntryContract.Model model;
    public WXEntryPresenter(WXEntryContract.View view){
        this.view=view;
        model = new WXEntryModel();
    }
    @Override
    public void wxLogin(HashMap<String, String> params) {
        model.WxLogin(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String data) {
                // Only the success callback reaches the view, because the completion and failure
                // callbacks are empty, so a failed request leaves the view without any call.
                NormalLogin normalLogin = GsonTools.changeGsonToBean(data, NormalLogin.class);
                view.WxLogin(normalLogin);
            }

            @Override
            public void onLoadFailed(String data) {

            }
        },params);

    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }
}
