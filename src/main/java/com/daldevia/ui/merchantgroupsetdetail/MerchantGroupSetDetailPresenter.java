package com.daldevia.ui.merchantgroupsetdetail;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.MerchantGroup;
import com.daldevia.data.bean.MerchantGroupDetail;
import com.daldevia.util.GsonTools;

import java.util.HashMap;

/**
 * Links the View to a MerchantGroupSetDetailModel it creates itself. Each init call starts a Model
 * request with a listener that parses the JSON reply with GsonTools into a bean and hands it to
 * the matching View method. start only sets up the title bar, so the data loads must be started by
 * the caller.
 */
public class MerchantGroupSetDetailPresenter implements MerchantGroupSetDetailContract.Presenter {
    MerchantGroupSetDetailContract.View view;
    MerchantGroupSetDetailModel model;

    public MerchantGroupSetDetailPresenter(MerchantGroupSetDetailContract.View view) {
        this.view = view;
        this.model = new MerchantGroupSetDetailModel();
    }

    @Override
    public void initMerchantOtherGroup(int merchantid, int num) {
        model.getMerchantOtherGroup(new OnLoadListener() {
            @Override
            public void onLoadSucessed(String t) {
                // The raw JSON string becomes a MerchantGroup and goes straight to the view
                // without further checks.
                MerchantGroup groups = GsonTools.changeGsonToBean(t, MerchantGroup.class);
                view.initMerchantOtherGroup(groups);
            }

            // A failed load of the other groups leaves the view unchanged and logs nothing.
            @Override
            public void onLoadFailed(String errMsg) {

            }

            @Override
            public void onLoadCompleted() {

            }
        },merchantid,num);

    }

    @Override
    public void initMerchantGroupDetail(HashMap<String, String> paramset) {
        model.getMerchantGroupDetail(new OnLoadListener() {
            @Override
            public void onLoadSucessed(String t) {
                // The detail reply is parsed into a MerchantGroupDetail and handed to the view.
                MerchantGroupDetail detail = GsonTools.changeGsonToBean(t,MerchantGroupDetail.class);
                view.initMerchantGroupDetail(detail);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // Failures here are only logged with the error text; the view is not told.
                Log.e("xxx", "errMsg:" + errMsg);
            }

            @Override
            public void onLoadCompleted() {

            }
        },paramset);
    }

    @Override
    public void start() {
        // Starting the presenter sets up the title bar only; neither data request is sent from
        // here.
        view.initTitleBar();
    }

    @Override
    public void onDestroy() {

    }
}
