/*
 * Declares the view, model and presenter roles for a screen that loads a merchant's single-item
 * menu and a rate, both requested by merchant id. The model returns raw results through
 * OnLoadListener; the presenter delivers SingleItemMenu and Rate beans to the view.
 */
package com.daldevia.ui.orderdishes;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.Rate;
import com.daldevia.data.bean.SingleItemMenu;

public class OrderDishesContract {
    interface View extends BaseView {
        void initOrderDishesContent(SingleItemMenu singleItemMenu);

        void initRate(Rate rate);
    }

    interface Model {
        void getOrderDishesContent(final OnLoadListener listener, String mchid);

        void getRate(OnLoadListener listener, String mchid);
    }

    interface Presenter extends BasePresenter {
        void initOrderDishesContent(String mchid);

        void initRate(String mchid);
    }
}
