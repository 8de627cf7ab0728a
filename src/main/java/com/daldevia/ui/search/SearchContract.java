/*
 * Declares the three package-private interfaces of the search screen, so only classes in this
 * package can implement them. The Presenter takes the access token, the city id and, for
 * suggestions, the search text and longitude and latitude strings. The Model gets the same values
 * plus an OnLoadListener that receives the raw reply. The View gets the parsed bean. Each of the
 * three requests appears once in every interface.
 */
package com.daldevia.ui.search;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.HotActivity;
import com.daldevia.data.bean.HotKeywords;
import com.daldevia.data.bean.SearchSuggest;

public class SearchContract {
    interface Presenter extends BasePresenter{
        //获取线上搜索内容
        void initSearchSuggest(String accessToken,int cityId,String search,String lon,String lat);
        //热门搜索词
        void initSearchHotKeyword(String accessToken,int cityId);
        //热门活动
        void initHotActivity(String accessToken,int cityId);
    }
    interface View extends BaseView{
        //获取线上搜索内容
        void initSearchSuggest(SearchSuggest suggestList);
        //热门搜索词
        void initSearchHotKeyword(HotKeywords hotHotKeywords);
        //热门活动
        void initHotActivity(HotActivity hotActivity);
    }
    interface Model{
        //获取线上搜索内容
        void getSearchSuggest(OnLoadListener listener, String accessToken, int cityId, String search, String lon, String lat);
        //热门搜索词
        void getSearchHotKeyword(OnLoadListener listener, String accessToken, int cityId);
        //热门活动
        void getHotActivity(OnLoadListener listener, String accessToken, int cityId);
    }
}
