/*
 * Declares the recommended merchant screen's roles. The Presenter takes a type, city id, page,
 * limit and refresh flag. The Model fetches that page through an OnLoadListener, and the View
 * receives the parsed list together with the flag.
 */
package com.daldevia.ui.nyrecommendmerchant;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.ActivityFeaturesBean;

/**
 * 推荐商家页面的契约类
 */

public class NyRecommendMerchantContract {

    interface View extends BaseView {
        void initView();//用来初始化view

        void initDataList(ActivityFeaturesBean featuresBean, boolean isRefresh);

    }

    interface Presenter extends BasePresenter {

        // 获取发现页列表数据
        void getDiscoveryData(int type, String cityId, int page, int limit, boolean isRefresh);

    }

    interface Model {
        /**
         * 获取发现页列表数据
         */
        void getDiscoveryData(OnLoadListener listener, int type, String cityId, int page, int limit);
    }
}
