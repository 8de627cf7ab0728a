/*
 * Groups the three roles of the merchant comment screen. The view builds itself and shows a page,
 * or hears of a failure, and the refresh flag tells it which indicator to stop. The presenter asks
 * for a page by merchant id, page and limit. The model fetches it and reports the result through
 * an OnLoadListener.
 */
package com.daldevia.ui.MerchantComment;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.MerchantComment;

public class MerchantCommentContract {
    interface View extends BaseView {
        void initView();

        void initTitleBar();

        void initMerchantComments(MerchantComment data, boolean refresh);

        void initMerchantCommentsFailed(boolean refresh);
    }

    interface Presenter extends BasePresenter {

        void initMerchantComments(String mchid, int page, int limit, boolean refresh);
    }

    interface Model {

        void getMerchantComments(OnLoadListener onLoadListener, String mchid, int page, int limit);
    }
}
