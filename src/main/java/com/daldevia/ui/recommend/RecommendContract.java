/*
 * Declares the roles of the recommendation list screen: a view showing the title bar, the list or
 * a failure, a presenter requesting a city's recommendations, and a model reporting raw results to
 * a listener.
 */
package com.daldevia.ui.recommend;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.RecommendsBean;

public class RecommendContract {
    interface View extends BaseView{
        void initTitleBar();
        void initListData(RecommendsBean recommendsBean,boolean isRefresh);
        void initFailed();
    }

    interface Presenter extends BasePresenter{
        void initRecommends(String cityid, final int limit, final boolean isRefresh);

    }

    interface Model{
        void getRecommends(OnLoadListener mListener, String cityid, int limit);

    }

}
