/*
 * Drives the refund detail screen. start sets up the view's title bar, and initRefundDetailData
 * asks the model for the record. It then parses the JSON text into a RefundDetail and passes its
 * nested data object to the view, or asks the view to show a failure notice.
 */
package com.daldevia.ui.refund.refunddetails;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.RefundDetail;
import com.daldevia.util.GsonTools;

public class DetailsPresenter implements DetailsContract.Presenter {
    DetailsContract.View view;
    DetailsContract.Model model;

    public DetailsPresenter(DetailsContract.View view) {
        this.view = view;
        model = new DetailsModel();
    }

    @Override
    public void initRefundDetailData(int orderid, String userid, String token) {
        model.getRefundDetailData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                Log.d("xxx", "退款详情onLoadSucessed：" + t);
                // The parsed object is a wrapper, and only its data field is what the view
                // displays.
                RefundDetail refundDetail = GsonTools.changeGsonToBean(t, RefundDetail.class);
                view.initRefundDetail(refundDetail.data);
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
        // Releases the view reference when the screen is destroyed.
        if (view != null) {
            view = null;
        }
    }
}
