/*
 * Connects the settlement order screen to its model. Each request hands SettlementModel an
 * anonymous OnLoadListener, and that callback parses the JSON reply with GsonTools and passes the
 * bean to the view. List loads carry isRefresh through unchanged, so the view can tell a reload
 * from an appended page. Deletes carry the row position, so the view knows which row the reply is
 * for.
 */
package com.daldevia.ui.order.pendingsettlement;

import android.content.Context;
import android.util.Log;

import com.daldevia.R;
import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MineOrders;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

public class SettlementPresenter implements SettlementContract.Presenter {

    private Context context;
    SettlementContract.Model settlementModel;
    SettlementContract.View settlementView;

    public SettlementPresenter(Context context,SettlementContract.View evaluateView) {
        this.context = context;
        this.settlementView = evaluateView;
        // The presenter creates its own SettlementModel here rather than receiving one.
        settlementModel = new SettlementModel();
    }


    @Override
    public void getOrdersData(String userid, String token,int type,int page,int limit,boolean isRefresh) {
        settlementModel.getOrdersData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                MineOrders orders = GsonTools.changeGsonToBean(t, MineOrders.class);
                settlementView.getOrdersData(orders,isRefresh);
            }

            @Override
            public void onLoadFailed(String erroMsg) {
                // List failures go to the view, while delete failures below only show a toast and
                // never reach it.
                settlementView.initOrderFailed(  );
                Log.e("===","getSettlementOrdersData presentererror:" + erroMsg);
            }
        }, userid,token,type,page,limit);
    }

    @Override
    public void initDeleteOrderDiscards(String id, String userId, String token, final int position) {
        settlementModel.postDeleteOrderDiscards(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                BaseBean message = GsonTools.changeGsonToBean(t, BaseBean.class);
                // The position is handed back as given so the view can tie this reply to the row
                // the user confirmed.
                settlementView.initDeleteOrderDiscards( message,position );
            }

            @Override
            public void onLoadFailed(String erroMsg) {
                ToastUtil.showShort( R.string.network_request_failed );
            }
        }, id, userId, token );
    }

    @Override
    public void start() {
        settlementView.initTitleBar();
    }

    @Override
    public void onDestroy() {

        // Drops the view reference so the anonymous listeners, which hold this presenter, no
        // longer keep the screen reachable.
        if (settlementView != null) {
            settlementView= null;
        }
    }
}
