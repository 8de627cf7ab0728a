/*
 * Declares the roles of the recommendation detail screen: a view receiving the parsed detail, a
 * presenter requesting one page of a recommendation by id, and a model fetching it.
 */
package com.daldevia.ui.recommendcontent;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.RecommendBean;

public class RecommendContentContract {
    interface View extends BaseView{
        void initListData(RecommendBean recommendBean);
    }

    interface Presenter extends BasePresenter{
        void initRecommendDetil(int recommendid,int page, int limit);
    }

    interface Model{
        void getRecommendDetail(OnLoadListener mListener, int recommendid,int page, int limit);

    }

}
