/*
 * Connects the order screen to OrderModel. It requests a page of orders or an order deletion,
 * parses the returned JSON with GsonTools into MineOrders or BaseBean, and passes the result to
 * the view. onDestroy clears the view reference and each callback checks it before use, so results
 * that arrive after teardown are dropped. Only the delete failure path skips the view and shows a
 * toast instead.
 */
package com.daldevia.ui.order;

import android.content.Context;
import android.util.Log;

import com.daldevia.R;
import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MineOrders;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

public class OrderPresenter implements OrderContract.Presenter{

    private Context context;
    OrderContract.View orderView;
    OrderContract.Model orderModel;

    public OrderPresenter(Context context, OrderContract.View view) {
        this.context = context;
        this.orderView = view;
        // The constructor always creates an OrderModel, so every request from this presenter goes
        // through it.
        orderModel = new OrderModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        if (orderView != null) {
            orderView = null;
        }
    }

    @Override
    public void getOrdersData(String userid, String token, int type, int page, int limit, final boolean isRefresh) {
        orderModel.getUserOrders(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                MineOrders orders = GsonTools.changeGsonToBean(t, MineOrders.class);
                // the view is released in onDestroy while a request may still be running
                if (orderView != null) {
                    orderView.initOrderContent(orders, isRefresh);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
                if (orderView != null) {
                    orderView.initOrderFailed();
                }
                // The failure is logged whether or not the view is still attached.
                Log.e("===","getOrdersData presentererror:" + errMsg);
            }
        }, userid, token, type, page, limit);
    }

    @Override
    public void initDeleteOrderDiscards(String orderid, String userid, String token, final int position) {
        orderModel.postDeleteOrderDiscards(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                BaseBean bean = GsonTools.changeGsonToBean(t, BaseBean.class);
                if (orderView != null) {
                    orderView.initDeleteOrderDiscards(bean, position);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // This path only shows a toast and never uses orderView, so it also runs after
                // onDestroy has cleared the view.
                ToastUtil.showShort(R.string.network_request_failed);
            }
        }, orderid, userid, token);
    }
}
