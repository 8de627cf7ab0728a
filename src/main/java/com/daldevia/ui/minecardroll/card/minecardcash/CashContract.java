/*
 * Declares the Model, Presenter and View roles for the card-redeem screen. The screen loads one
 * card either as the user's own card, which needs a token, or as a merchant card, which needs
 * none, and then shows that card or a failure.
 */
package com.daldevia.ui.minecardroll.card.minecardcash;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.MineCard;

/**
 * 我的页面的卡卷兑换界面
 */
public class CashContract {
    interface Model {
        void getMineCardDetail(OnLoadListener onLoadListener,String userid,long cardid,String token);
        void getMerchantCardDetail(OnLoadListener onLoadListener,long cardid,String userid);
    }

    interface Presenter extends BasePresenter {
        void initCashCardDetail(String userid,long cardid,String token);
        void initMerchantCashCardDetail(long cardid,String userid);
    }

    interface View extends BaseView {
        void initTitleBar();
        void initGetCard(MineCard mineCard);
        void initMerchantCard(MineCard mineCard);

        void initFailed();
    }
}
