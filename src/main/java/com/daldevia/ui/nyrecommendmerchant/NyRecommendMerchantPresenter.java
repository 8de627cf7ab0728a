/*
 * Drives the recommended merchant list. start asks the view to set itself up. getDiscoveryData
 * requests a page and parses the reply into ActivityFeaturesBean. When code is 0 it hands the bean
 * to the view with the caller's isRefresh flag; otherwise it shows msg as a long toast. Request
 * failures are only logged, and onDestroy clears the view so that later replies are dropped.
 */
package com.daldevia.ui.nyrecommendmerchant;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.ActivityFeaturesBean;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

/**
 * 推荐商家页面
 */

public class NyRecommendMerchantPresenter implements NyRecommendMerchantContract.Presenter {

    NyRecommendMerchantContract.Model discoveryModel;
    NyRecommendMerchantContract.View discoveryView;

    public NyRecommendMerchantPresenter(NyRecommendMerchantContract.View homeView) {
        this.discoveryView = homeView;
        this.discoveryModel = new NyRecommendMerchantModel();

    }


    @Override
    public void start() {
        discoveryView.initView();
    }

    // 获取发现页列表数据
    @Override
    public void getDiscoveryData(int type, String cityId, int page, int limit, final boolean isRefresh) {

        // isRefresh is captured by the listener and handed back unchanged with the result.
        discoveryModel.getDiscoveryData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String content) {
                // The view is null once onDestroy has run, so a reply that arrives after that is
                // ignored.
                if (discoveryView == null) {
                    return;
                }

                ActivityFeaturesBean featuresBean = GsonTools.changeGsonToBean(content,ActivityFeaturesBean.class);

                if (featuresBean.code == 0) {
                    discoveryView.initDataList(featuresBean, isRefresh);
                }else{
                    ToastUtil.showLong(featuresBean.msg);
                }


            }

            @Override
            public void onLoadFailed(String errMsg) {
                Log.e("getFeatureChannelData", "presentererror:" + errMsg);

            }
        }, type, cityId, page, limit);

    }


    @Override
    public void onDestroy() {
        if (discoveryView != null) {
            discoveryView = null;
        }
    }
}
