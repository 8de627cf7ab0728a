/*
 * Defines the contract for the card gift screen: the View asks the Presenter to load a card or
 * send a gift, the Presenter calls the Model with an OnLoadListener, and that listener's results
 * go back to the View methods.
 */
package com.daldevia.ui.minecardroll.card.minecardgift;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MineCard;

public class GiftContract {
    interface Model {
        void getMineCardDetail(OnLoadListener onLoadListener, String userId,long usercardid,String token);

        /**
         * Unlike the other two requests, this one takes the card id before the user id and carries
         * no token.
         */
        void getMerchantCardDetail(OnLoadListener onLoadListener,long usercardid,String userId);

        void userGiftCard(OnLoadListener onLoadListener, String userId, long cardid, String token);
    }

    interface View extends BaseView {

        void initTitleBar();

        void initMerchantCard(MineCard card);

        void initFailed();

        void initGetCard(MineCard card);

        void userGiftCard(BaseBean card);
    }

    interface Presenter extends BasePresenter {
        void initGiftCardDetail(String userid,long cardid,String token);

        void initMerchantGiftCardDetail(long cardid,String userid);

        void userGiftCard(String userId, long cardid, String token);
    }
}
