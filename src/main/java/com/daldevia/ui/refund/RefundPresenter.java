/*
 * Connects the refund view to RefundModel. getRefundOrdersData asks the model for a page of
 * orders, parses a successful response with Gson into MineOrders, and passes it to the view
 * together with isRefresh. Any failure is mapped to initFailed. start only sets up the title bar,
 * so the view's title bar must already be bound when start is called.
 */
package com.daldevia.ui.refund;

import android.content.Context;
import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.MineOrders;
import com.daldevia.util.GsonTools;

public class RefundPresenter implements RefundContract.Presenter {
    private Context context;
    RefundContract.Model refundModel;
    RefundContract.View refundView;

    public RefundPresenter( Context context,RefundContract.View evaluateView) {
this.context=context;
        this.refundView=evaluateView;
        this.refundModel = new RefundModel();
    }

    @Override
    public void getRefundOrdersData(String userid, String token, int status, int page, int limit, final boolean isRefresh) {
        refundModel.getUserOrders(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadSucessed(String resultData) {
                // The JSON text is parsed straight into MineOrders, whose code field
                // initRefundOrder checks before using data.
                MineOrders mineOrders = GsonTools.changeGsonToBean(resultData, MineOrders.class);
                refundView.initRefundOrder(mineOrders,isRefresh);
            }

            @Override
            public void onLoadFailed(String error) {
                refundView.initFailed();
                Log.e("===", "getRefundOrdersData presentererror:" + error);
            }
        }, userid, token, status, page, limit);
    }

    @Override
    public void start() {
        refundView.initTitleBar();
    }

    @Override
    public void onDestroy() {
        // Releases the view reference so the presenter no longer holds the activity.
        if (refundView != null) {
            refundView = null;

        }
    }
}
