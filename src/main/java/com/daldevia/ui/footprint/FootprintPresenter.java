/*
 * Connects the footprint view to FootprintModel. start sets up the title bar, initFootprint
 * requests a page and parses the JSON reply into a Footprint for the view, and onDestroy drops
 * both references.
 */
package com.daldevia.ui.footprint;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.Footprint;
import com.daldevia.util.GsonTools;

public class FootprintPresenter implements FootprintContract.Presenter {
    FootprintModel model;
    FootprintContract.View view;
    public FootprintPresenter(FootprintContract.View view) {
        this.view = view;
        model = new FootprintModel();
    }
    @Override
    public void start() {
        view.initTitleBar();
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            view = null;
        }
        if (model != null) {
            model = null;
        }
    }

    @Override
    public void initFootprint(String mchid,int page, int limit) {
        model.getFootprint(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                Footprint footprint = GsonTools.changeGsonToBean(t, Footprint.class);
                // The reply can arrive after onDestroy has cleared view, so this check keeps a
                // late response from reaching a finished screen.
                if (view != null) {
                    view.initFootprint(footprint);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // Failures are only logged; the view is not told, so the list stays as it was.
                Log.e("xxx", "initFootprint:" + errMsg);
            }
        }, mchid, page, limit);
    }
}
