/*
 * Drives the category group-buy screen: each init method asks the model for data, converts the
 * returned JSON string into a bean with GsonTools and hands that bean to the view. Completion and
 * failure callbacks do nothing, so a failed request leaves the view unchanged. onDestroy releases
 * both the view and the model, so init calls are only valid before it.
 */
package com.daldevia.ui.categroupbuy;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.CateGroupBuyBean;
import com.daldevia.data.bean.HomeTopBanners;
import com.daldevia.util.GsonTools;

public class CateGroupBuyPresenter implements CateGroupBuyContract.Presenter {
    CateGroupBuyContract.View view;
    CateGroupBuyContract.Model model;

    public CateGroupBuyPresenter(CateGroupBuyContract.View view) {
        this.view = view;
        this.model = new CateGroupBuyModel();
    }

    @Override
    public void start() {

    }

    /**
     * Clearing the view is what the null checks in the success callbacks test for; once this runs,
     * the init methods must not be called because the model is null.
     */
    @Override
    public void onDestroy() {
        if (view != null) {
            view = null;
        }
        if (model != null) {
            model = null;
        }
    }

    @Override
    public void initTopRoll(String cityid, String page, int limit) {

        model.getTopRoll(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String content) {
                HomeTopBanners homeTopBanners = GsonTools.changeGsonToBean(content, HomeTopBanners.class);
                // the view is cleared in onDestroy while the request may still be running
                if (view != null) {
                    view.initTopRoll(homeTopBanners);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, cityid, page, limit);
    }

    @Override
    public void initCateGroupBuyData(int num, String cityId, String longitude, String latitude) {
        // The query values follow the listener in the same order as this method's parameters.
        model.getCateGroupBuyData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String content) {
                CateGroupBuyBean buyBean = GsonTools.changeGsonToBean(content, CateGroupBuyBean.class);
                if (view != null) {
                    view.initCateGroupBuyData(buyBean);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, num, cityId, longitude, latitude);
    }
}
