/*
 * Sits between OrderPayActivity and OrderPayModel. Each method passes the activity's arguments to
 * the model along with a listener. On success the listener parses the JSON text with GsonTools
 * into a bean and calls the matching view method. Every callback checks the view first, and
 * onDestroy clears it, so replies that arrive after destruction are dropped. Failures reach the
 * view only for the two pay calls; a failed method list or order detail changes nothing on screen,
 * and the order detail failure is only logged.
 */
package com.daldevia.ui.orderpay;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.OrderDetail;
import com.daldevia.data.bean.PayByJD;
import com.daldevia.data.bean.PayByWx;
import com.daldevia.data.bean.PaymethodBean;
import com.daldevia.util.GsonTools;

import java.util.HashMap;

public class OrderPayPresenter implements OrderPayContract.Presenter {
    OrderPayContract.Model model;
    OrderPayContract.View view;

    public OrderPayPresenter(OrderPayContract.View view) {
        // The model is created here rather than passed in, so each presenter owns its own
        // OrderPayModel.
        this.view = view;
        this.model = new OrderPayModel();
    }

    @Override
    public void initMerchantPaymethod(String mchid, int ordertype) {
        model.getMerchantPaymenthods(new OnLoadListener() {

            // Completion is ignored in every listener, because all view updates happen in the
            // success or failure callbacks.
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                PaymethodBean paymethodBean = GsonTools.changeGsonToBean(result, PaymethodBean.class);
                if (view != null) view.initMerchantPaymethod(paymethodBean);

            }

            @Override
            public void onLoadFailed(String errMsg) {
            }
        }, mchid, ordertype);
    }

    @Override
    public void payByWx(HashMap<String, String> params) {
        model.payByWx(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                PayByWx payByWx = GsonTools.changeGsonToBean(result, PayByWx.class);
                if (view != null) view.payByWx(payByWx);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // WeChat transport failures reach the view through payFailure().
                if (view != null) view.payFailure();
            }
        }, params);
    }

    @Override
    public void payByJD(HashMap<String, String> params) {
        model.payByJD(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // The full reply text is logged under tag "xxx" before parsing.
                Log.e("xxx",result);
                PayByJD payByJD = GsonTools.changeGsonToBean(result, PayByJD.class);
                if (view != null) view.payByJD(payByJD);

            }

            @Override
            public void onLoadFailed(String errMsg) {
                // JD transport failures are logged and reach the view through payFailure().
                Log.e("xxx","payByJDerrMsg:"+errMsg);
                if (view != null) view.payFailure();
            }
        }, params);
    }

    @Override
    public void getOrderDetail(String orderid, String token, String userid) {
        model.getOrderDetail(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                Log.e("xxx",result);
                OrderDetail orderDetail = GsonTools.changeGsonToBean(result, OrderDetail.class);
                if (view != null) view.getOrderDetail(orderDetail);

            }

            @Override
            public void onLoadFailed(String errMsg) {
                Log.e("xxx","getOrderDetailerrMsg:"+errMsg);
            }
        }, orderid, token, userid);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Clearing view is what makes the null checks in the callbacks above stop delivering
        // results.
        if (view!=null){
            view=null;
        }
    }
}
