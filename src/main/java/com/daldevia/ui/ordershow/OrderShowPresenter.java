/*
 * Drives the order-show screen. Each public request method asks OrderShowModel for data, parses
 * the returned JSON text with GsonTools into a bean and, if the view is still attached, passes the
 * bean to the View method with the same purpose. The view reference is the only shared state;
 * onDestroy clears it so that late replies are dropped instead of reaching a closed screen.
 */
package com.daldevia.ui.ordershow;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.HomeTopBanners;
import com.daldevia.data.bean.OrderShow;
import com.daldevia.data.bean.UserStats;
import com.daldevia.util.GsonTools;

@SuppressWarnings("all")
public class OrderShowPresenter implements OrderShowContract.Presenter {

    /**
     * Set in the constructor and cleared by onDestroy; each reply callback checks it for null
     * before using it.
     */
    OrderShowContract.View view;
    OrderShowModel model;

    public OrderShowPresenter(OrderShowContract.View view) {
        this.view = view;
        model = new OrderShowModel();
    }

    @Override
    public void initOrderDetailsData(String order_id, String userid, String token) {

        model.getOrderDetailsData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                Log.e("xxx", "initOrderDetailsData:" + result);
                // Parsing happens before the view check, so a reply that arrives after onDestroy
                // is still parsed and then discarded.
                OrderShow orderShow = GsonTools.changeGsonToBean(result, OrderShow.class);
                if (view != null) {
                    view.initOrderDetailsData(orderShow);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, order_id, userid, token);

    }

    @Override
    public void initOrderShowRoll(String cityid, String page) {

        model.getOrderShowRoll(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                HomeTopBanners homeTopBanners = GsonTools.changeGsonToBean(result, HomeTopBanners.class);
                if (view != null) {
                    view.initOrderShowRoll(homeTopBanners);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
                Log.e("xxx", "errMsg:"+errMsg);
            }
        }, cityid, page, 6);
    }

    @Override
    public void getUserStats(String userid, String token) {

        model.getUserStats(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                Log.e("xxx", "getUserStats:" + result);
                UserStats userStats = GsonTools.changeGsonToBean(result, UserStats.class);
                if (view != null) {
                    view.getUserStats(userStats);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
                Log.e("xxx", "errMsg:"+errMsg);
            }
        }, userid, token);
    }

    @Override
    public void start() {
        // start has no null check, so it must be called before onDestroy clears the view.
        view.initTitleBar();
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            view = null;
        }
    }
}
