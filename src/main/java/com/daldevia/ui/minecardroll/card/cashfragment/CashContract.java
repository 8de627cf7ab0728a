/*
 * Groups the Model, View and Presenter interfaces for the cash card page. The view calls the
 * presenter, the presenter calls the model with an OnLoadListener, and the results come back to
 * the view through its methods.
 */
package com.daldevia.ui.minecardroll.card.cashfragment;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.CardList;

import java.util.Map;

public class CashContract {
    interface Model{
        void getCardDetail(OnLoadListener onLoadListener, String user_id,String flag);

        void deleteCard(OnLoadListener onLoadListener, String user_id, Map<String, String> maps);
    }

    interface View extends BaseView{
        void initGetCardData(CardList cardList, boolean isPullDown);

        void deleteCard(BaseBean baseBean);

        void initFailed();
    }

    interface Presenter extends BasePresenter{

        /**
         * ispulldown is not sent to the server; it is handed back unchanged to
         * View.initGetCardData.
         */
        void initCardDetail(String user_id,String flag, boolean ispulldown);

        void deleteCard(String user_id, Map<String, String> maps);
    }
}
