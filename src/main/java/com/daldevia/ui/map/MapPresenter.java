/*
 * Drives the map screen's merchant loading through a MerchantsModel (not MapModel), parsing the
 * JSON result into Merchants for the view. Failures are only logged. onDestroy clears the view
 * reference, and the success callback checks it, so a response arriving after destruction is
 * dropped instead of reaching a gone view.
 */
package com.daldevia.ui.map;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.Merchants;
import com.daldevia.ui.merchants.MerchantsModel;
import com.daldevia.util.GsonTools;

import java.util.HashMap;

public class MapPresenter implements MapContract.Presenter {
    MapContract.View    view;
    MerchantsModel model;

    public MapPresenter(MapContract.View view) {
        this.view = view;
        model = new MerchantsModel();
    }

    @Override
    public void initMerchants(HashMap<String, String> map) {
        model.getMerchants(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                Merchants merchants =  GsonTools.changeGsonToBean(result, Merchants.class);
                // The view is null after onDestroy; without this check a late response would throw
                // a NullPointerException.
                if (view != null) {
                    view.initMerchants(merchants);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // Failures are logged under the "xxx" tag and the view is not told.
                Log.e("xxx", "onLoadFailed:"+errMsg);
            }
        }, map);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Clearing the reference lets the success callback detect that the screen has gone.
        if(view != null){
            view = null;
        }
    }
}
