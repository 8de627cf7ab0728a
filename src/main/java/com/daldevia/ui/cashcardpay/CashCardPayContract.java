/*
 * Declares the view, presenter and model roles for paying with a cash card. The View receives
 * parsed beans, the Presenter takes the screen's request arguments, and the Model runs each
 * request and reports the raw result through an OnLoadListener. A call goes from Presenter to
 * Model, and the result comes back through the Presenter into the View method with the matching
 * name.
 */
package com.daldevia.ui.cashcardpay;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.MineCard;
import com.daldevia.data.bean.PayByJD;
import com.daldevia.data.bean.PayByWx;
import com.daldevia.data.bean.PaymethodBean;
import com.daldevia.data.bean.SaveOrder;
import com.daldevia.data.bean.YfBanlance;

import java.util.HashMap;

public class CashCardPayContract {
    interface View extends BaseView {
        void initMerchantPaymethod(PaymethodBean paymethodBean);

        void payByWx(PayByWx payByWx);

        void payByJD(PayByJD payByJD);

        void getCashCardBanlance(YfBanlance yfBanlance);
        void initDiscountCardDetail(MineCard data);

        void generateCashCardOrder(SaveOrder data);

        /**
         * The presenter calls this when the WeChat-named pay call, the JD-named pay call or order
         * creation fails. It carries no message, so the view cannot tell which of the three
         * requests failed.
         */
        void saveOrderFailed();
    }

    interface Presenter extends BasePresenter {
        void initMerchantPaymethod(String mchid,int ordertype);

        void payByWx(HashMap<String, String> params);

        void payByJD(HashMap<String, String> params);

        void getCashCardBanlance(HashMap<String, String> params);

        void initDiscountCardDetail(long cardid, String userid);


        void generateCashCardOrder(HashMap<String, String> params);
    }

    interface Model {
        //        获取商户支持的付款方式
        void getMerchantPaymenthods(OnLoadListener loadListener, String mchid,int orderType);

        void payByWx(OnLoadListener loadListener, HashMap<String, String> params);

        void payByJD(OnLoadListener loadListener, HashMap<String, String> params);

        //         获取商户暖元余额
        void getCashCardBanlance(OnLoadListener loadListener, HashMap<String, String> params);

        /**
         * 获取商户代金卡详情
         */
        void getMineCardDetail(OnLoadListener onLoadListener, long cardid,String userid);
        /**
         * 暖元卡下单
         */
        void generateCashCardOrder(OnLoadListener onLoadListener, HashMap<String,String> map);
    }
}
