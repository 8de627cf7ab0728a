/*
 * Presenter for the pending-use order list: it asks UseModel for data, turns each JSON reply into
 * a bean with GsonTools and pushes it to the view. The caller supplies the view, the model is
 * created here, and onDestroy drops the view reference. Load failures reach the view through
 * initOrderFailed, whereas delete failures only call ToastUtil.showShort with the
 * network_request_failed string, so the view gets no callback for a failed delete.
 */
package com.daldevia.ui.order.pendinguse;

import android.content.Context;
import android.util.Log;

import com.daldevia.R;
import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MineOrders;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

public class UsePresenter implements UseContract.Presenter {
    private Context context;
    UseContract.Model useModel;
    UseContract.View useView;

    public UsePresenter(Context context, UseContract.View evaluateView) {
        this.context = context;
        this.useView = evaluateView;
        this.useModel = new UseModel();
    }

    @Override
    public void getOrdersData(String userid, String token, int type, int page, int limit, final boolean isRefresh) {
        useModel.getOrdersData(new OnLoadListener() {
                                   // Completion needs no action, since success and failure are
                                   // each handled in their own callback.
                                   @Override
                                   public void onLoadCompleted() {

                                   }

                                   @Override
                                   public void onLoadSucessed(String json) {
                                       MineOrders mineOrders = GsonTools.changeGsonToBean(json, MineOrders.class);
                                       useView.getOrdersData(mineOrders, isRefresh);
                                   }

                                   @Override
                                   public void onLoadFailed(String errMsg) {
                                       useView.initOrderFailed();
                                       Log.e("===", "getUseOrdersData presentererror:" + errMsg);
                                   }
                               }
                , userid, token, type, page, limit
        );
    }

    @Override
    public void initDeleteOrderDiscards(String orderid, String userid, String token, final int position) {
        useModel.postDeleteOrderDiscards(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                BaseBean baseBean = GsonTools.changeGsonToBean(json, BaseBean.class);
                useView.initDeleteOrderDiscards(baseBean, position);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                ToastUtil.showShort(R.string.network_request_failed);
            }
        }, orderid, userid, token);
    }

    @Override
    public void start() {
        // start only sets up the title bar; no data is requested until getOrdersData is called.
        useView.initTitleBar();
    }

    @Override
    public void onDestroy() {
        if (useView != null) {
            useView = null;
        }
    }
}
