/*
 * Declares the home screen's contract. The model offers one request per home section, each
 * delivering raw text to an OnLoadListener, plus getHomeAllData, which returns several reply texts
 * together through an OnLoadMultiListener. Beyond BasePresenter, the presenter adds only the
 * combined request. The view takes either parsed section beans or the raw list from
 * getHomeAllData, and has stopRefresh to end a refresh.
 */
package com.daldevia.ui.home;

import com.daldevia.api.OnLoadListener;
import com.daldevia.api.OnLoadMultiListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.CityWeather;
import com.daldevia.data.bean.HomeFeaturesBean;
import com.daldevia.data.bean.HomeTopBanners;
import com.daldevia.data.bean.PopularMerchants;
import com.daldevia.data.bean.ShortcutIndexBean;

import java.util.ArrayList;

public class HomeContract {
    interface Model {
        void getShortcutIndex(OnLoadListener onLoadListener);

        void getAreaBannersData(OnLoadListener onLoadListener, String cityid);

        void getHotFeatures(OnLoadListener onLoadListener, String cityid, int page, int limit);

        void getHomeTopRoll(OnLoadListener onLoadListener, String cityid, String type, int ad_position_id);

        void getCityInformation(OnLoadListener onLoadListener, String city);

        void getCityWeather(OnLoadListener onLoadListener, String cityid);

        void getHomeAllData(OnLoadMultiListener onLoadListener, String cityid, String cityCode);
    }

    interface View extends BaseView {
        void initTitleBar();

        void initHomeType(ShortcutIndexBean data);

        void initHomePromotionArea(HomeTopBanners data);

        void initHomeTopRoll(HomeTopBanners data);

        void initPopularMerchantDetail(PopularMerchants data);

        void initHomeFeatures(HomeFeaturesBean data);

        void initCityWeather(CityWeather data);

        /**
         * Takes the unparsed reply texts, one entry per body in the combined response.
         */
        void getHomeAllData(ArrayList<String> results);

        void stopRefresh();
    }

    interface Presenter extends BasePresenter {
        void getHomeAllData(String cityid, String cityCode);
    }
}
