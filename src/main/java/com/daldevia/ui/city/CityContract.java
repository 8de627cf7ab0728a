/*
 * Declares the city screen's MVP roles: the model loads countries into a listener, the presenter
 * triggers that load, and the view receives the parsed Countries.
 */
package com.daldevia.ui.city;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.Countries;

public class CityContract {
    interface View extends BaseView{
        void initCountries(Countries countries);
    }
    interface Presenter extends BasePresenter{
        void initCountries();
    }
    interface Model{
        void getCountries(OnLoadListener loadListener);
    }
}
