/*
 * Connects the payment view to PayModel. Each request method passes its arguments to the matching
 * model call, together with an anonymous listener. On success the listener parses the returned
 * JSON with GsonTools into that request's bean type and hands the bean to the view. The view and
 * model are the only state: the model is created in the constructor, and onDestroy clears both.
 * Ten of the twelve success paths log the raw JSON under the tag xxx before parsing.
 */
package com.daldevia.ui.pay;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.PayByJD;
import com.daldevia.data.bean.PayByWx;
import com.daldevia.data.bean.PaymethodBean;
import com.daldevia.data.bean.Rate;
import com.daldevia.data.bean.SaveOrder;
import com.daldevia.data.bean.UserTel;
import com.daldevia.data.bean.YfBanlance;
import com.daldevia.util.GsonTools;

import java.util.HashMap;

public class PayPresenter implements PayContract.Presenter {
    /**
     * Read inside every listener callback, which runs after the request method has already
     * returned.
     */
    PayContract.View view;
    PayModel model;

    /**
     * The presenter builds its own PayModel instead of receiving one, so the model cannot be
     * replaced from outside.
     */
    public PayPresenter(PayContract.View view) {
        this.view = view;
        this.model = new PayModel();
    }

    /**
     * Empty, so nothing is requested when the presenter starts; the view must call the request
     * methods itself.
     */
    @Override
    public void start() {
    }

    /**
     * Clears both references so the presenter stops holding the view and the model.
     */
    @Override
    public void onDestroy() {
        if (view != null)
            view = null;
        if (model != null)
            model = null;
    }

    @Override
    public void initMerchantPaymethod(String mchid, int ordertype) {
        // Each listener in this class handles only a successful reply. Completion is ignored, and
        // failures are dropped apart from the Hui balance, which logs them, and the order saves
        // and payments, which tell the view.
        model.getMerchantPaymenthods(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                // No null or error check is made on the parsed bean before it reaches the view, so
                // any handling of a bad reply falls to the view.
                PaymethodBean paymethodBean = GsonTools.changeGsonToBean(json, PaymethodBean.class);
                view.initMerchantPaymethod(paymethodBean);
            }

            @Override
            public void onLoadFailed(String msgerror) {
            }
        }, mchid, ordertype);
    }

    @Override
    public void initRate(String mchid) {
        model.getRate(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                // Like the payment-method reply, this one is parsed and forwarded without being
                // logged first.
                Rate rate = GsonTools.changeGsonToBean(json, Rate.class);
                view.initRate(rate);
            }

            @Override
            public void onLoadFailed(String msgerror) {
            }
        }, mchid);
    }

    @Override
    public void initYfBanlance(HashMap<String, String> params) {
        model.getYfBanlance(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                // The raw reply is logged through Log.e even on success, so it shows up at error
                // level in the log.
                Log.e("xxx", json);
                // The three balance requests all parse to YfBanlance and differ only in which view
                // method receives the bean.
                YfBanlance bean = GsonTools.changeGsonToBean(json, YfBanlance.class);
                view.initYfBanlance(bean);
            }

            @Override
            public void onLoadFailed(String msgerror) {
            }
        }, params);

    }

    @Override
    public void initGroupBanlance(HashMap<String, String> params) {
        model.getGroupBanlance(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                Log.e("xxx", json);
                YfBanlance bean = GsonTools.changeGsonToBean(json, YfBanlance.class);
                view.initGroupBanlance(bean);
            }

            @Override
            public void onLoadFailed(String msgerror) {
            }
        }, params);
    }

    @Override
    public void initHuiBanlance(HashMap<String, String> params) {
        model.getHuiBanlance(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                Log.e("xxx", json);
                // Same parsing as the other two balance requests; this listener also logs the
                // failure text below.
                YfBanlance bean = GsonTools.changeGsonToBean(json, YfBanlance.class);
                view.initHuiBanlance(bean);
            }

            @Override
            public void onLoadFailed(String msgerror) {
                Log.e("xxx", msgerror);
            }
        }, params);
    }


    @Override
    public void saveUserTel(String phone, String mac, String tel) {
        model.saveUserTel(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                Log.e("xxx", json);
                // The save reply is parsed as BaseBean, while the lookup in getUserTel parses to
                // UserTel.
                BaseBean bean = GsonTools.changeGsonToBean(json, BaseBean.class);
                view.saveUserTel(bean);
            }

            @Override
            public void onLoadFailed(String msgerror) {
            }
        }, phone, mac, tel);
    }

    @Override
    public void getUserTel(String phone, String mac) {
        model.getUserTel(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                Log.e("xxx", json);
                // The parsed UserTel goes to the view's getUserTel callback, which shares its name
                // with this request method.
                UserTel bean = GsonTools.changeGsonToBean(json, UserTel.class);
                view.getUserTel(bean);
            }

            @Override
            public void onLoadFailed(String msgerror) {
            }
        }, phone, mac);
    }

    @Override
    public void payByWx(HashMap<String, String> params) {
        model.payByWx(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                Log.e("xxx", json);
                // The parsed PayByWx bean goes straight to the view, which must act on it to
                // continue the payment.
                PayByWx bean = GsonTools.changeGsonToBean(json, PayByWx.class);
                view.payByWx(bean);
            }

            @Override
            public void onLoadFailed(String msgerror) {
                // A network or read failure here reports through saveOrderFailed, the same
                // callback used by the order saves, so the view cannot tell a failed payment
                // request from a failed order save.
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
            public void onLoadSucessed(String json) {
                Log.e("xxx", json);
                PayByJD bean = GsonTools.changeGsonToBean(json, PayByJD.class);
                // Handled like payByWx: the reply is logged, parsed to its own bean and forwarded.
                view.payByJD(bean);
            }

            @Override
            public void onLoadFailed(String msgerror) {
                view.saveOrderFailed();
            }
        }, params);
    }

    @Override
    public void saveYfOrder(HashMap<String, String> params) {
        model.saveYfOrder(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                Log.e("xxx", json);
                // All three order saves parse to SaveOrder and report failure the same way; only
                // the success method on the view differs.
                SaveOrder bean = GsonTools.changeGsonToBean(json, SaveOrder.class);
                view.saveYfOrder(bean);
            }

            @Override
            public void onLoadFailed(String msgerror) {
                view.saveOrderFailed();
            }
        }, params);
    }

    @Override
    public void saveGroupOrder(HashMap<String, String> params) {
        model.saveGroupOrder(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                Log.e("xxx", json);
                SaveOrder bean = GsonTools.changeGsonToBean(json, SaveOrder.class);
                view.saveGroupOrder(bean);
            }

            @Override
            public void onLoadFailed(String msgerror) {
                // The error text in msgerror is dropped; the view learns only that a failure
                // happened.
                view.saveOrderFailed();
            }
        }, params);
    }

    @Override
    public void saveHuiOrder(HashMap<String, String> params) {
        model.saveHuiOrder(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                Log.e("xxx", json);
                SaveOrder bean = GsonTools.changeGsonToBean(json, SaveOrder.class);
                // The Hui order result reaches the view through its own callback, so the view can
                // tell which kind of order was saved.
                view.saveHuiOrder(bean);
            }

            @Override
            public void onLoadFailed(String msgerror) {
                view.saveOrderFailed();
            }
        }, params);
    }
}
