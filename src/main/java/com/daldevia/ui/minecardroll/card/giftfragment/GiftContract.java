/*
 * Declares the three roles of the gift-card list screen: a Model that runs the list and delete
 * requests and reports raw results to an OnLoadListener, a Presenter the screen calls, and a View
 * that receives parsed data or a failure.
 */
package com.daldevia.ui.minecardroll.card.giftfragment;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.CardList;

import java.util.Map;

/**
 * 我的页礼品卡界面
 */
public class GiftContract {
    interface Model{
        void getCardDetail(OnLoadListener onLoadListener,String userid,String token);
        void deleteCard(OnLoadListener onLoadListener,String userid,Map<String,String> map);
    }

    interface Presenter extends BasePresenter{
        /**
         * isRefresh is handed back unchanged to View.initGetCardData together with the parsed
         * list.
         */
        void initGiftDetail(String userid,String token,boolean isRefresh);
        void deleteCard(String userid,Map<String,String> map);
    }

    interface View extends BaseView{
        void initGetCardData(CardList cardList,boolean isRefresh);
        void deleteCard(BaseBean baseBean);
        void initFailed();
    }
}
