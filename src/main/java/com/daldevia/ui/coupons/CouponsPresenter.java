/*
 * Connects the coupons screen to its model. start asks the view to set up its title bar, and
 * getCoupons parses the model's text into Coupons and passes it to initCoupons. deletCoupons
 * parses the reply into BaseBean and shows its message. A loading failure goes to initFailed,
 * while a delete failure shows a network-failure toast. onDestroy drops the view reference.
 */
package com.daldevia.ui.coupons;

import com.daldevia.R;
import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.Coupons;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

import java.util.HashMap;

public class CouponsPresenter implements CouponsContract.Presenter {
    CouponsContract.View couponsView;
    CouponsContract.Model couponsModel;

    public CouponsPresenter(CouponsContract.View couponsView) {
        this.couponsView = couponsView;
        // Each presenter creates its own model.
        couponsModel = new CouponsModel();
    }

    @Override
    public void start() {

        couponsView.initTitleBar();
    }

    @Override
    public void onDestroy() {
        if (couponsView != null) {
            couponsView = null;
        }

    }

    @Override
    public void getCoupons(String userid, String token) {
        couponsModel.getCouponsData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadSucessed(String t) {
                // The parsed object goes to the view without checks here; the view decides from
                // its code whether to use it.
                Coupons c = GsonTools.changeGsonToBean(t, Coupons.class);
                couponsView.initCoupons(c);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                couponsView.initFailed();
            }
        }, userid, token);
    }

    @Override
    public void deletCoupons(String userid, HashMap<String, String> params) {
        couponsModel.deleteCoupons(userid, params, new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                BaseBean baseBean = GsonTools.changeGsonToBean(t, BaseBean.class);
                // On success the server's msg is shown as it is; by then the activity has already
                // removed the row.
                ToastUtil.showShort(baseBean.msg);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                ToastUtil.showShort(R.string.network_request_failed);

            }
        });
    }
}
