/*
 * Groups the three roles of the footprint screen: the model fetches a page of records for a
 * merchant id, the presenter drives that fetch, and the view receives the parsed result.
 */
package com.daldevia.ui.footprint;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.Footprint;

public class FootprintContract {
    interface Model {
        void getFootprint(OnLoadListener onLoadListener, String mchid, int page, int limit);
    }
    interface View extends BaseView {
        void initTitleBar();

        void initFootprint(Footprint data);
    }
    interface Presenter extends BasePresenter {
        void initFootprint(String mchid,int page, int limit);
    }
}
