/*
 * Declares the model, view and presenter interfaces that link the refund-reason screen to its
 * network calls: the presenter calls Model methods with an OnLoadListener and reports results back
 * through View callbacks.
 */
package com.daldevia.ui.refund.refundreason;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;

import java.util.List;
import java.util.Map;

public class RefundReasonContract {
    interface Model {
        void getRefundReasonData(OnLoadListener onLoadListener);

        /**
         * orderid is passed apart from params, which hold the form fields.
         */
        void postOrderRefundData(OnLoadListener onLoadListener, int orderid, Map<String, String> params);
    }

    interface View extends BaseView {

        void initTitleBar();

        void initRefundReason(List<String> refundReasons);

        void initOrderRefund(BaseBean baseBean);

        void initFailed();
    }

    interface Presenter extends BasePresenter {
        void initOrderRefundData(int orderid, Map<String, String> params);

    }

}
