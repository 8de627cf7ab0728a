/*
 * Mediates between the refund-reason view and RefundReasonModel, parsing each JSON response with
 * GsonTools before calling the view. start sets up the title bar and loads the reason list.
 * initOrderRefundData submits a refund and passes the parsed BaseBean on, whatever its code. Each
 * load failure goes to initFailed.
 */
package com.daldevia.ui.refund.refundreason;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.RefundReason;
import com.daldevia.util.GsonTools;

import java.util.Map;

public class RefundReasonPresenter implements RefundReasonContract.Presenter {
    RefundReasonContract.Model reasonModel;
    RefundReasonContract.View reasonView;

    public RefundReasonPresenter(RefundReasonContract.View reasonView) {
        this.reasonView = reasonView;
        // The model is always a new RefundReasonModel; the view is the one passed in.
        reasonModel = new RefundReasonModel();
    }

    @Override
    public void start() {
        reasonView.initTitleBar();
        reasonModel.getRefundReasonData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                RefundReason refundReason = GsonTools.changeGsonToBean(t, RefundReason.class);
                // A non-zero code is dropped without telling the view, so reasonsData stays as it
                // was.
                if (refundReason.code == 0) {
                    reasonView.initRefundReason(refundReason.data.reasonlist);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
                reasonView.initFailed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops the view reference; nothing else is released here.
        if (reasonView != null) {
            reasonView = null;
        }
    }

    @Override
    public void initOrderRefundData(int orderid, Map<String, String> params) {
        reasonModel.postOrderRefundData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
               BaseBean bean =  GsonTools.changeGsonToBean(t,BaseBean.class);
                // The code check is left to the view, which shows msg when the code is not 0.
                reasonView.initOrderRefund(bean);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                reasonView.initFailed();
            }
        },orderid, params);
    }
}
