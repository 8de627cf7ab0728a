/*
 * Sits between the booking screen and its model. Each request passes an OnLoadListener to
 * BookingModel, parses the returned JSON with GsonTools and hands the resulting bean to the view.
 * Only successful loads reach the view; the completion and failure callbacks do nothing. onDestroy
 * drops the view reference.
 */
package com.daldevia.ui.booking;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MerchantInformation;
import com.daldevia.util.GsonTools;

import java.util.HashMap;
import java.util.Map;

public class BookingPresenter implements BookingContract.Presenter {

    BookingContract.View bookingView;
    BookingContract.Model bookingModel;


    /**
     * Creates its own BookingModel, so each presenter issues its requests through a new model
     * instance.
     */
    public BookingPresenter(BookingContract.View bookingView) {
        this.bookingView = bookingView;
        bookingModel = new BookingModel();
    }

    @Override
    public void initMerchantInformation(String mchid, HashMap<String, String> params) {
        bookingModel.getMerchantInformation(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                Log.d("xxx", "商家详情：" + result);

                MerchantInformation information = GsonTools.changeGsonToBean(result, MerchantInformation.class);
                // The view receives the nested data object, not the wrapper parsed from the
                // response.
                bookingView.initMerchantInformation(information.data);
                Log.d("xxx", "商家详情转换：" + information.data);

            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, mchid, params);
    }

    @Override
    public void initOrderBooking(int orderid, Map<String, String> map) {
        bookingModel.postOrderBooking(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // The whole response is parsed as a BaseBean, whose code and msg the view uses to
                // decide between success and an error message.
                BaseBean baseBean = GsonTools.changeGsonToBean(result, BaseBean.class);
                bookingView.initOrderBooking(baseBean);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, orderid, map);
    }


    @Override
    public void start() {
        // Runs synchronously, so the view must already be bound when start is called.
        bookingView.initTitleBar();
    }

    @Override
    public void onDestroy() {
        if (bookingView != null) {
            bookingView = null;
        }
    }
}
