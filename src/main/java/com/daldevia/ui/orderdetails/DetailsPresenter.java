/*
 * Presenter for the order details screen: it forwards requests to a DetailsModel it creates
 * itself, parses each JSON reply with GsonTools and calls the matching view method. A failed load
 * and a failed delete both end in view.initFailed, so the view cannot tell them apart from that
 * callback. start sets up the title bar and onDestroy drops the view reference.
 */
package com.daldevia.ui.orderdetails;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.OrderDetail;
import com.daldevia.util.GsonTools;

public class DetailsPresenter implements DetailsContract.Presenter {
    DetailsContract.Model model;
    DetailsContract.View view;

    public DetailsPresenter(DetailsContract.View view) {
        this.view = view;
        this.model = new DetailsModel();
    }

    @Override
    public void initOrderDetailsData(String orderid, String userid, String token) {
        model.getOrderDetailsData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                Log.d("xxx", "订单详情：" + json);
                // The JSON is parsed into OrderDetail and handed to the view before the parsed
                // object is logged.
                OrderDetail detail = GsonTools.changeGsonToBean(json, OrderDetail.class);
                view.initOrderData(detail);
                Log.d("xxx", "订单详情detail.data：" + detail);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                view.initFailed();
                Log.d("xxx", "订单详情onLoadFailed：" + errMsg);
            }
        }, orderid, userid, token);
    }

    @Override
    public void initDeleteOrderDiscards(String orderid, String userid, String token) {
        model.postDeleteOrderDiscards(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                // The delete reply is parsed only as a generic BaseBean; judging its outcome is
                // left to the view.
                BaseBean baseBean = GsonTools.changeGsonToBean(json, BaseBean.class);
                view.initDeleteOrderDiscards(baseBean);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                view.initFailed();
            }
        }, orderid, userid, token);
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
    }
}
