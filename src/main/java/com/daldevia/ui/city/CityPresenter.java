/*
 * Loads countries for the city screen and keeps a local JSON cache: a successful response is
 * parsed for the view and stored under a fixed key, and on failure the last stored string is
 * parsed instead. The key is the Countries class name plus "_City", built the same way in both
 * branches so that they match.
 */
package com.daldevia.ui.city;

import android.text.TextUtils;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.Countries;
import com.daldevia.data.db.DbJsonCacheManager;
import com.daldevia.data.db.dbbean.NyJsonCache;
import com.daldevia.util.GsonTools;

public class CityPresenter implements CityContract.Presenter {
    CityContract.View view;
    CityModel model;
    public CityPresenter(CityContract.View view){
        this.view = view;
        model = new CityModel();
    }
    @Override
    public void initCountries() {
        model.getCountries(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String content) {
                Countries countries = GsonTools.changeGsonToBean(content, Countries.class);
                view.initCountries(countries);
                // The raw string, not the bean, is cached so that the failure path can reparse it
                // with the same GsonTools call.
                DbJsonCacheManager.getInstance().saveJsonByKey(Countries.class.getName()+"_City",content);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // fall back to the last cached response
                NyJsonCache nyJsonCache = DbJsonCacheManager.getInstance().queryJsonCacheByKey(Countries.class.getName() + "_City");
                if (nyJsonCache != null){
                    String result = nyJsonCache.getValue();
                    // An empty stored value is skipped, which leaves the view unchanged.
                    if (!TextUtils.isEmpty(result)){
                        Countries countries = GsonTools.changeGsonToBean(result,Countries.class);
                        if (view != null){
                            view.initCountries(countries);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }
}
