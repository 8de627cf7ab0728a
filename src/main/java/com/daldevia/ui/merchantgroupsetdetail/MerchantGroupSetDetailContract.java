/*
 * Ties the merchant group detail screen together. The Presenter asks for a group's detail and its
 * other groups, and the Model fetches them through an OnLoadListener. The View then shows the
 * results and sets up its title bar.
 */
package com.daldevia.ui.merchantgroupsetdetail;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.MerchantGroup;
import com.daldevia.data.bean.MerchantGroupDetail;

import java.util.HashMap;

public class MerchantGroupSetDetailContract {

    interface View extends BaseView {
        void initTitleBar();

        void initMerchantGroupDetail(MerchantGroupDetail groupDetail);

        void initMerchantOtherGroup(MerchantGroup groups);
    }

    /**
     * p层逻辑接口
     */
    interface Presenter extends BasePresenter {
        void initMerchantOtherGroup(int itemid, int num);

        void initMerchantGroupDetail(HashMap<String, String> paramset);
    }

    interface Model {
        void getMerchantOtherGroup(OnLoadListener listener, int merchantd, int num);

        void getMerchantGroupDetail(OnLoadListener listener, HashMap<String, String> paramset);
    }
}
