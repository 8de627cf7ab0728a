/*
 * Groups the three roles of the payment screen as nested interfaces with no access modifier, so
 * they can be used only inside this package. Each Presenter method matches a Model method of the
 * same purpose, minus the OnLoadListener, which the presenter supplies itself. The Model answers
 * through that listener with raw text, and the View receives the result already turned into a
 * bean. All three balance requests share the YfBanlance result type, and all three order saves
 * share SaveOrder.
 */
package com.daldevia.ui.pay;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.PayByJD;
import com.daldevia.data.bean.PayByWx;
import com.daldevia.data.bean.PaymethodBean;
import com.daldevia.data.bean.Rate;
import com.daldevia.data.bean.SaveOrder;
import com.daldevia.data.bean.UserTel;
import com.daldevia.data.bean.YfBanlance;

import java.util.HashMap;

public class PayContract {
    /**
     * Every method returns nothing and reports later through the given listener, so callers must
     * not expect data to be ready when the call returns.
     */
    interface Model {
        void getMerchantPaymenthods(OnLoadListener loadListener, String mchid, int ordertype);

        void getRate(OnLoadListener loadListener, String mchid);

        void getYfBanlance(OnLoadListener loadListener, HashMap<String, String> params);

        void getGroupBanlance(OnLoadListener loadListener, HashMap<String, String> params);

        void getHuiBanlance(OnLoadListener loadListener, HashMap<String, String> params);

        void saveUserTel(OnLoadListener loadListener, String phone, String mac, String tel);

        void getUserTel(OnLoadListener loadListener, String phone, String mac);

        void payByWx(OnLoadListener loadListener, HashMap<String, String> params);

        void payByJD(OnLoadListener loadListener, HashMap<String, String> params);

        void saveYfOrder(OnLoadListener loadListener, HashMap<String, String> params);

        void saveGroupOrder(OnLoadListener loadListener, HashMap<String, String> params);

        void saveHuiOrder(OnLoadListener loadListener, HashMap<String, String> params);

    }

    /**
     * Each callback receives one parsed bean per successful request; saveOrderFailed carries no
     * detail, so whatever calls it cannot say which request failed.
     */
    interface View extends BaseView {
        void initMerchantPaymethod(PaymethodBean bean);

        void initRate(Rate bean);

        void initYfBanlance(YfBanlance bean);

        void initGroupBanlance(YfBanlance bean);

        void initHuiBanlance(YfBanlance bean);

        void saveUserTel(BaseBean bean);

        void getUserTel(UserTel bean);

        void payByWx(PayByWx bean);

        void payByJD(PayByJD bean);

        void saveYfOrder(SaveOrder bean);

        void saveGroupOrder(SaveOrder bean);

        void saveHuiOrder(SaveOrder bean);

        void saveOrderFailed();
    }

    /**
     * Adds the request methods to the lifecycle from BasePresenter; each takes the same arguments
     * as its Model counterpart except the listener.
     */
    interface Presenter extends BasePresenter {
        void initMerchantPaymethod(String mchid, int ordertype);

        void initRate(String mchid);

        void initYfBanlance(HashMap<String, String> params);

        void initGroupBanlance(HashMap<String, String> params);

        void initHuiBanlance(HashMap<String, String> params);

        void saveUserTel(String phone, String mac, String tel);

        void getUserTel(String phone, String mac);

        void payByWx(HashMap<String, String> params);

        void payByJD(HashMap<String, String> params);

        void saveYfOrder(HashMap<String, String> params);

        void saveGroupOrder(HashMap<String, String> params);

        void saveHuiOrder(HashMap<String, String> params);
    }
}
