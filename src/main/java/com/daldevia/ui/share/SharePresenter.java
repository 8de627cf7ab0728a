/*
 * Runs the share-data request for the share screen. getShareData hands the parameters to a
 * ShareModel created with the presenter, turns a successful reply into a Share with GsonTools and
 * passes it to the view. Failures are only logged, and the view is not told.
 */
package com.daldevia.ui.share;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.Share;
import com.daldevia.util.GsonTools;

import java.util.HashMap;

public class SharePresenter implements ShareContract.Presenter{
    ShareContract.Model model;
    ShareContract.View view;
    public SharePresenter(ShareContract.View view) {
        this.view = view;
        model = new ShareModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getShareData(HashMap<String, String> params) {
        model.getShareData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadSucessed(String t) {
                // The bean is passed on whatever its code is; the view decides whether to use it.
                Share share = GsonTools.changeGsonToBean(t, Share.class);
                view.getShareData(share);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                Log.e("xxx","getShareDataerr:"+errMsg);
            }
        },params);
    }
}
