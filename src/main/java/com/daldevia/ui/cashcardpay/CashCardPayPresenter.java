/*
 * Links the cash card View to a CashCardPayModel that the presenter builds itself. Each presenter
 * method passes its arguments to the model with an anonymous OnLoadListener. On success it parses
 * the returned JSON string into a bean with GsonTools and hands that bean to the View method of
 * the same purpose. Failures of the two pay calls and of order creation all become
 * view.saveOrderFailed(). Failures of the payment-method, balance and card-detail lookups have
 * empty handlers, so the view gets no callback for them. start and onDestroy do nothing.
 */
package com.daldevia.ui.cashcardpay;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.MineCard;
import com.daldevia.data.bean.PayByJD;
import com.daldevia.data.bean.PayByWx;
import com.daldevia.data.bean.PaymethodBean;
import com.daldevia.data.bean.SaveOrder;
import com.daldevia.data.bean.YfBanlance;
import com.daldevia.util.GsonTools;

import java.util.HashMap;

public class CashCardPayPresenter implements CashCardPayContract.Presenter {

    CashCardPayContract.View view;
    CashCardPayModel model;

    public CashCardPayPresenter(CashCardPayContract.View view) {
        this.view = view;
        // The model is built here rather than passed in, so each presenter has its own
        // CashCardPayModel.
        model = new CashCardPayModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void initMerchantPaymethod(String mchid,int orderType) {
        model.getMerchantPaymenthods(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                // The response code is not checked before parsing: whatever JSON arrives is turned
                // into a PaymethodBean and handed to the view. How the bean looks when the JSON
                // does not match depends on GsonTools.
                PaymethodBean paymethodBean = GsonTools.changeGsonToBean(t, PaymethodBean.class);
                view.initMerchantPaymethod(paymethodBean);
            }

            @Override
            public void onLoadFailed(String msg) {

            }
        }, mchid,orderType);
    }

    @Override
    public void payByWx(HashMap<String, String> params) {
        model.payByWx(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                Log.e("xxx", t);
                PayByWx payByWx = GsonTools.changeGsonToBean(t, PayByWx.class);
                view.payByWx(payByWx);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // This is the same view callback that order creation uses on failure, so a failed
                // pay request and a failed order look the same to the view.
                view.saveOrderFailed();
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
            public void onLoadSucessed(String t) {
                Log.e("xxx", t);
                PayByJD payByJD = GsonTools.changeGsonToBean(t, PayByJD.class);
                view.payByJD(payByJD);
            }

            @Override
            public void onLoadFailed(String msg) {
                view.saveOrderFailed();
            }
        }, params);
    }

    @Override
    public void getCashCardBanlance(HashMap<String, String> params) {
        model.getCashCardBanlance(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                Log.e("xxx", t);
                YfBanlance data = GsonTools.changeGsonToBean(t, YfBanlance.class);
                view.getCashCardBanlance(data);
            }

            @Override
            public void onLoadFailed(String msg) {

            }
        }, params);
    }

    @Override
    public void initDiscountCardDetail(long cardid, String userid) {
        model.getMineCardDetail(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                Log.e("xxx", t);
                MineCard data = GsonTools.changeGsonToBean(t, MineCard.class);
                view.initDiscountCardDetail(data);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        },cardid, userid);
    }

    @Override
    public void generateCashCardOrder(HashMap<String, String> params) {
        model.generateCashCardOrder(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {

                // Unlike the pay and lookup callbacks, this one logs nothing. The parsed SaveOrder
                // goes straight to the view, which learns of a failure only through
                // saveOrderFailed.
                SaveOrder saveOrder = GsonTools.changeGsonToBean(t, SaveOrder.class);
                view.generateCashCardOrder(saveOrder);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                view.saveOrderFailed();
            }
        },params);
    }
}
