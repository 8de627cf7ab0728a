/*
 * Drives its contract's order list view. start sets up the title bar, and getOrdersData asks
 * EvaluateModel for a page, parses the JSON into MineOrders and hands it to the view with the
 * refresh flag. onDestroy drops the view, and the callbacks check it before each use, so late
 * results are ignored.
 */
package com.daldevia.ui.order.pendingevaluate;

import android.content.Context;
import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.MineOrders;
import com.daldevia.util.GsonTools;

public class EvaluatePresenter implements EvaluateContract.Presenter {
    private Context context;
    EvaluateContract.View evaluateView;
    EvaluateContract.Model evaluateModel;

    public EvaluatePresenter(Context context, EvaluateContract.View evaluateView) {
        this.context = context;
        this.evaluateView = evaluateView;
        evaluateModel = new EvaluateModel();
    }

    @Override
    public void getOrdersData(String userid, String token, int type, int page, int limit, final boolean isRefresh) {
        evaluateModel.getOrdersData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                MineOrders orders = GsonTools.changeGsonToBean(t, MineOrders.class);
                // the view is released in onDestroy while a request may still be running
                if (evaluateView != null) {
                    evaluateView.getOrdersData(orders, isRefresh);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
                if (evaluateView != null) {
                    evaluateView.initOrderFailed();
                }
                // The failure is logged even when the view has already been released.
                Log.e("===","getEvaluateOrdersData presentererror:" + errMsg);
            }
        }, userid, token, type, page, limit);
    }

    @Override
    public void start() {
        // There is no null check here, so start has to run before onDestroy clears the view.
        evaluateView.initTitleBar();
    }

    @Override
    public void onDestroy() {
        if (evaluateView != null) { evaluateView = null; }
    }
}
