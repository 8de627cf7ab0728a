/*
 * Links the search screen's view to SearchModel. Each init method passes its arguments to the
 * matching model request, together with a listener that uses GsonTools to turn the returned JSON
 * into the matching bean and hands that bean to the view. Hot keywords and hot activities are also
 * stored in DbJsonCacheManager under the bean's class name, after the view has been updated;
 * suggestions are not stored. The completion and failure callbacks are empty, so the view hears
 * nothing when a request fails.
 */
package com.daldevia.ui.search;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.HotActivity;
import com.daldevia.data.bean.HotKeywords;
import com.daldevia.data.bean.SearchSuggest;
import com.daldevia.data.db.DbJsonCacheManager;
import com.daldevia.util.GsonTools;

public class SearchPresenter implements SearchContract.Presenter {
    SearchContract.Model model;
    SearchContract.View view;

    public SearchPresenter(SearchContract.View view) {
        this.view = view;
        // The model is created here and not passed in, so each presenter has its own SearchModel.
        model = new SearchModel();
    }

    @Override
    public void initSearchSuggest(String accessToken, int cityId, String search, String lon, String lat) {
        model.getSearchSuggest(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                // Parsing happens inside the listener, so the view only ever receives the bean and
                // never the JSON text.
                SearchSuggest suggestList = GsonTools.changeGsonToBean(t, SearchSuggest.class);
                view.initSearchSuggest(suggestList);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, accessToken, cityId, search, lon, lat);
    }

    @Override
    public void initSearchHotKeyword(String accessToken, int cityId) {
        model.getSearchHotKeyword(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                HotKeywords hotKeywords = GsonTools.changeGsonToBean(t, HotKeywords.class);
                view.initSearchHotKeyword(hotKeywords);
                // The raw JSON text is stored, not the parsed bean, under the fully qualified
                // class name of HotKeywords. This runs after the view update, so the screen is
                // filled before the cache write.
                DbJsonCacheManager.getInstance().saveJsonByKey(HotKeywords.class.getName(), t);
            }

            @Override
            public void onLoadFailed(String errMsg) {
            }
        }, accessToken, cityId);
    }

    @Override
    public void initHotActivity(String accessToken, int cityId) {
        model.getHotActivity(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                HotActivity hotActivity = GsonTools.changeGsonToBean(t, HotActivity.class);
                view.initHotActivity(hotActivity);
                // Same as for hot keywords: the raw reply is stored under HotActivity's class name
                // after the view has it.
                DbJsonCacheManager.getInstance().saveJsonByKey(HotActivity.class.getName(), t);
            }

            @Override
            public void onLoadFailed(String errMsg) {
            }
        }, accessToken, cityId);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }
}
