/*
 * Connects the merchant screen's view to MerchantsModel. Each init method starts a request, parses
 * the JSON string delivered to its listener into a bean with GsonTools, and passes that bean to
 * the view. The view reference is shared by all callbacks and cleared by onDestroy, so each
 * callback checks it first and drops any result that arrives after teardown. Failures and
 * completion signals are never passed to the view.
 */
package com.daldevia.ui.merchants;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.MerchantStaticFilter;
import com.daldevia.data.bean.Merchants;
import com.daldevia.data.bean.PopularMerchants;
import com.daldevia.util.GsonTools;

import java.util.HashMap;

public class MerchantsPresenter implements MerchantsContract.Presenter {

    /**
     * Set in the constructor and nulled by onDestroy. Every listener callback reads it, so it must
     * be checked before each use.
     */
    MerchantsContract.View view;
    MerchantsModel model;

    public MerchantsPresenter(MerchantsContract.View view) {
        this.view = view;
        model = new MerchantsModel();
    }

    @Override
    public void start() {
    }

    @Override
    public void initMerchantStaticFilter() {
        model.getMerchantStaticFilter(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                MerchantStaticFilter merchantStaticFilter = GsonTools.changeGsonToBean(t, MerchantStaticFilter.class);
                // The view is detached in onDestroy
                if (view != null) {
                    view.initMerchantStaticFilter(merchantStaticFilter);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        });
    }

    @Override
    public void initMerchants(HashMap<String, String> map, final boolean isInit) {
        model.getMerchants(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                Merchants merchants = GsonTools.changeGsonToBean(t, Merchants.class);
                if (view != null) {
                    view.initMerchants(merchants, isInit);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // Only this request logs its failure. The other two ignore failures entirely.
                Log.e("xxx", "onLoadFailed:" + errMsg);
            }
        }, map);
    }

    @Override
    public void initLikeMerchant(String addrCode, String longitude, String latitude, int reqCnt) {
        model.getPopularMerchantDetail(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                PopularMerchants popularMerchants = GsonTools.changeGsonToBean(t, PopularMerchants.class);
                if (view != null) {
                    view.initLikeMerchant(popularMerchants);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
            }
        }, addrCode, longitude, latitude, reqCnt);
    }


    @Override
    public void onDestroy() {
        // After this, results from requests still in flight are dropped by the null checks in each
        // callback.
        if (view != null) {
            view = null;
        }
    }
}
