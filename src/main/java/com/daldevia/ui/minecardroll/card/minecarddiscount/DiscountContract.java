/*
 * Defines the three roles for the discount-card detail screen. The view asks the presenter to load
 * a card, and the presenter asks the model. The model's OnLoadListener callbacks let the presenter
 * hand the parsed MineCard, or a failure, back to the view.
 */
package com.daldevia.ui.minecardroll.card.minecarddiscount;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.MineCard;

public class DiscountContract {

    interface Model {
        void getMineCardDetail(OnLoadListener onLoadListener,String userid,long cardid,String token);
        void getMerchantCardDetail(OnLoadListener onLoadListener,long cardid,String userid);
    }

    interface Presenter extends BasePresenter {
        void initDiscountCardDetail(String userid,long cardid,String token);
        void initMerchantDiscountCardDetail(long cardid, String userid);

    }

    interface View extends BaseView {

        void initTitleBar();

        void initGetCard(MineCard mineCard);
        void initMerchantCard(MineCard mineCard);

        void initFailed();
    }

}
