/*
 * Presenter for the merchant menu screen: it asks OrderDishesModel for the single-item menu and
 * the rate, parses each JSON reply with GsonTools and passes the bean to the view. Both success
 * callbacks first check the view, so replies arriving after onDestroy has cleared it are dropped.
 * Failures never reach the view: a menu failure is only logged and a rate failure is ignored.
 */
package com.daldevia.ui.orderdishes;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.Rate;
import com.daldevia.data.bean.SingleItemMenu;
import com.daldevia.util.GsonTools;

public class OrderDishesPresenter implements OrderDishesContract.Presenter {
    OrderDishesContract.View view;
    OrderDishesModel model;

    public OrderDishesPresenter(OrderDishesContract.View view) {
        this.view = view;
        this.model = new OrderDishesModel();
    }

    @Override
    public void initOrderDishesContent(String mchid) {
        model.getOrderDishesContent(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                // view is null once onDestroy has run; returning here skips both parsing and the
                // view call for late replies.
                if (view == null) {
                    return;
                }
                SingleItemMenu singleItemMenu = GsonTools.changeGsonToBean(json, SingleItemMenu.class);
                view.initOrderDishesContent(singleItemMenu);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                Log.e("xxx", "errMsg:" + errMsg);
            }
        }, mchid);
    }

    @Override
    public void initRate(String mchid) {
        model.getRate(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                if (view == null) {
                    return;
                }
                Rate rate = GsonTools.changeGsonToBean(json, Rate.class);
                view.initRate(rate);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, mchid);
    }
    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Clearing both references lets the screen and model be released; late success callbacks
        // then stop at the view null check.
        if (view != null) {
            view=null;
        }
        if (model != null) {
            model=null;
        }
    }
}
