/*
 * Declares the view, presenter and model roles for the group-buy list. The activity calls the
 * Presenter methods and gets banner and list beans back through the View methods, while a Model
 * reports raw results through an OnLoadListener.
 */
package com.daldevia.ui.categroupbuy;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.CateGroupBuyBean;
import com.daldevia.data.bean.HomeTopBanners;

public class CateGroupBuyContract {

    interface View extends BaseView {
        void initCateGroupBuyData(CateGroupBuyBean buyBean);

        void initTopRoll(HomeTopBanners data);
    }

    interface Presenter extends BasePresenter {
        void initCateGroupBuyData(int num, String cityId, String longitude, String latitude);
        void initTopRoll(String cityid, String page, int limit);
    }

    interface Model {
        void getTopRoll(OnLoadListener loadListener, String cityid, String page, int limit);
        void getCateGroupBuyData(OnLoadListener loadListener,int num, String cityId, String longitude, String latitude);
    }
}
