/*
 * Declares the collection screen's three roles: Presenter loads collections by four filter ids
 * plus coordinates and cancels collections, View receives the load reply, the cancel reply or a
 * failure, and Model repeats the presenter's calls with an OnLoadListener for the result.
 */
package com.daldevia.ui.collect;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.CollectBean;

import java.util.Map;

public class MineCollectContract {
    interface Presenter extends BasePresenter {
        /**
         * The activity passes "0" for any filter level it does not set.
         */
        void getCollectData(String usreId, String token, String cityId, String districId, String catId, String subcatId, String longtitude, String latitude);

        void cancleCollect(String userId, Map<String, String> maps);
    }

    interface View extends BaseView {
        void setData(CollectBean collectBean);

        void overCancleCollect(BaseBean baseBean);

        void initFailed();
    }

    interface Model {
        void getCollectData(OnLoadListener onLoadListener, String usreId, String token, String cityId, String districId, String catId, String subcatId, String longtitude, String latitude);

        void cancleCollect(OnLoadListener onLoadListener, String userId, Map<String, String> maps);
    }
}
