/*
 * Shows a paged, pull-to-refresh list of the user's orders filtered by a numeric order type,
 * starting with the filter that the pending-evaluate menu item also selects. onCreate reads the
 * token and user id from shared preferences, builds the list and refresh view, then creates the
 * presenter and asks it for page 1. The presenter answers through getOrdersData or
 * initOrderFailed. The fields page, type and limit are shared by every request path: refresh and
 * filter changes reset page to 1, load-more increments it, and failures roll it back. A drop-down
 * menu under the title switches the filter and asks for the first page again.
 */
package com.daldevia.ui.order.pendingevaluate;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldevia.R;
import com.daldevia.adapter.OrderAdapter;
import com.daldevia.app.NyApplication;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.MineOrders;
import com.daldevia.data.bean.OrderSerialize;
import com.daldevia.ui.merchants.MerchantsActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.DensityUtil;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.refreshview.CustomFooterView;
import com.daldevia.widget.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class PendingEvaluateActivity extends BaseActivity<EvaluateContract.Presenter> implements EvaluateContract.View {

    @BindView(R.id.tb_pending_evaluate_title) TitleBar tbPendingEvaluateTitle;
    @BindView(R.id.rv_pending_evaluate_content) RecyclerView rvPendingEvaluateContent;
    @BindView(R.id.xrv_refresh_evaluate_data) XRefreshView xrvRefreshEvaluateData;

    @BindColor(R.color.common_black) int common_black;
    @BindColor(R.color.common_red) int common_red;
    @BindColor(R.color.common_dark_gray) int common_dark_gray;

    @BindString(R.string.nuan_you_best_to_pay) String nuan_you_best_to_pay;
    @BindString(R.string.fragment_mine_pending_settlement) String fragment_mine_pending_settlement;
    @BindString(R.string.fragment_mine_pending_use) String fragment_mine_pending_use;
    @BindString(R.string.fragment_mine_pending_evaluate) String fragment_mine_pending_evaluate;
    @BindString(R.string.all_order) String all_order;
    @BindString(R.string.delete_succeed) String delete_order;

    /**
     * Page size sent with every request; it is also compared with the server's total to decide
     * whether more pages exist.
     */
    private int limit = 10;
    /**
     * One-based page of the last request sent, so it has to be rolled back when a load-more fails.
     */
    private int page = 1;
    /**
     * Order filter sent with each request; 3 matches the pending-evaluate menu item and the
     * initial title.
     */
    private int type = 3;
    private PopupWindow popupWindow;

    /**
     * The same list instance is handed to the adapter, so clear and addAll on it change what the
     * adapter shows.
     */
    public List<OrderSerialize> ordersData;
    private OrderAdapter orderAdapter;
    EvaluatePresenter evaluatePresenter;

    private String token,userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_evaluate);
        ButterKnife.bind(this);
        // Empty defaults are used when nothing is stored, and the values are sent as they are with
        // every request.
        token =  SharedPreferencesUtils.getInstance().getString("token", "");
        userId =  SharedPreferencesUtils.getInstance().getString("user_id", "");
        // init must run here, before onStart, because onStart may call evaluatePresenter, which
        // initData creates.
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The application-wide flag lets other screens ask for a reload; it is cleared after the
        // request, so the reload happens once per flag set and not on every return to this screen.
        if (NyApplication.getIntstance().isUpdateOrder()){
            page = 1;
            evaluatePresenter.getOrdersData(userId,token, type,page,limit, true);
            NyApplication.getIntstance().setUpdateOrder(false);
        }
    }

    private void init() {
        initView();
        // initView runs first because the first response fills ordersData and the refresh view
        // that it creates.
        initData();
    }

    private void initView() {
        ordersData = new ArrayList<OrderSerialize>();
        orderAdapter = new OrderAdapter(this, ordersData,type);
        rvPendingEvaluateContent.setHasFixedSize(true);
        if (orderAdapter.getCustomLoadMoreView() == null) {
            orderAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        }
        rvPendingEvaluateContent.setLayoutManager(new LinearLayoutManager(this));
        rvPendingEvaluateContent.setAdapter(orderAdapter);

        xrvRefreshEvaluateData.setPullLoadEnable(true);
        xrvRefreshEvaluateData.setMoveForHorizontal(true);
        xrvRefreshEvaluateData.setAutoLoadMore(true);
        // The empty layout appears when a refresh returns no orders; its button opens
        // MerchantsActivity.
        xrvRefreshEvaluateData.setEmptyView(R.layout.layout_no_related_order);
        xrvRefreshEvaluateData.getEmptyView().findViewById(R.id.ll_pending_use_stroll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PendingEvaluateActivity.this, MerchantsActivity.class);
                startActivity(intent);
            }
        });

        xrvRefreshEvaluateData.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                    // A refresh always restarts at page 1 and replaces the list, since isRefresh
                    // is true.
                    page = 1;
                    evaluatePresenter.getOrdersData(userId,token,type, page, limit, true);
            }

            @Override
            public void onLoadMore(boolean pullToRefresh) {
                // page is raised before the request; if it fails, getOrdersData or initOrderFailed
                // lower it again, so 2 becomes 3 and then returns to 2.
                page = page + 1;
                evaluatePresenter.getOrdersData(userId,token,type, page, limit, false);
            }
        });
    }

    private void initData() {
        evaluatePresenter = new EvaluatePresenter(this, this);
        evaluatePresenter.start();
        // The loading state shown here is dismissed at the top of both presenter callbacks.
        xrvRefreshEvaluateData.showLoading();
        evaluatePresenter.getOrdersData(userId,token,type,page,limit,true);
        // initTitleBar reads the bound strings and colors that ButterKnife.bind set in onCreate.
        initTitleBar();
    }

    @Override
    public void getOrdersData(MineOrders mineOrders,boolean isRefresh) {
        xrvRefreshEvaluateData.dismissLoading();
        // When the response code is rejected, the list is left as it is and only the running
        // refresh or load-more indicator is stopped.
        if (CheckCode.isCheckCode(this, mineOrders.code)) {
            List<OrderSerialize> listOrders = null;
            // The order list is nested in the data field. A null orderlist is treated the same as
            // an empty one.
            if (mineOrders.data.orderlist != null) {
                listOrders = mineOrders.data.orderlist;
            }
            if (isRefresh) {
                // The list is cleared before checking the new page, so an empty refresh leaves no
                // old orders behind the empty view.
                ordersData.clear();
                if (listOrders == null || listOrders.size() == 0){
                    xrvRefreshEvaluateData.enableEmptyView(true);
                    xrvRefreshEvaluateData.stopRefresh();
                }else{
                    // Loading more is reopened only when the server total exceeds one page. For
                    // example, a total of 25 with limit 10 allows further pages, while a total of
                    // 8 leaves the load-more state as earlier requests set it.
                    if (mineOrders.data.total > limit) {
                        xrvRefreshEvaluateData.setLoadComplete(false);
                    }
                    xrvRefreshEvaluateData.enableEmptyView(false);
                    ordersData.addAll(listOrders);
                    orderAdapter.setData(ordersData);
                    xrvRefreshEvaluateData.stopRefresh();
                }
            } else {
                if (listOrders == null || listOrders.size() == 0){
                    // An empty appended page marks the end of the list; page keeps its raised
                    // value here.
                    xrvRefreshEvaluateData.setLoadComplete(true);
                }else{
                    ordersData.addAll(listOrders);
                    // Items are appended to the shared list and the adapter is notified, with no
                    // setData call.
                    orderAdapter.notifyDataSetChanged();
                    xrvRefreshEvaluateData.stopLoadMore();
                }
            }
        } else if (isRefresh) {
            xrvRefreshEvaluateData.stopRefresh();
        } else {
            // Undo the increment from onLoadMore so the next load-more asks for the same page
            // again.
            page = page - 1;
            xrvRefreshEvaluateData.stopLoadMore();
        }
    }

    @Override
    public void initOrderFailed() {
        // Called when the request itself fails; both indicators are stopped because the callback
        // does not say which kind of request failed.
        xrvRefreshEvaluateData.dismissLoading();
        xrvRefreshEvaluateData.stopRefresh();
        // page above 1 can only come from a load-more, since refresh and filter changes set it to
        // 1, so it is rolled back, for example from 3 to 2.
        if (page > 1) {
            page = page - 1;
            xrvRefreshEvaluateData.stopLoadMore();
        }
        ToastUtil.showShort(R.string.network_request_failed);
    }

    @Override
    public void initTitleBar() {
        tbPendingEvaluateTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        // The down triangle marks the closed menu; showPopupWindow switches it to the up triangle,
        // and each path that closes the popup switches it back.
        tbPendingEvaluateTitle.setTitle(fragment_mine_pending_evaluate, R.drawable.icon_red_triangle_down);
        tbPendingEvaluateTitle.setTitleSize(13);
        tbPendingEvaluateTitle.setTitleColor(common_black);
        tbPendingEvaluateTitle.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View tvTitle) {
                // The popup is anchored to the title's center text, so it drops down under the
                // title.
                showPopupWindow(tbPendingEvaluateTitle.getmCenterText());
            }
        });
        tbPendingEvaluateTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showPopupWindow(TextView view) {
        tbPendingEvaluateTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_up);
        // The popup is built, and its item listeners set, only on the first call; later calls
        // reuse it, so the highlighted item stays the same between openings.
        if (popupWindow == null) {
            View popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_window_all_order, null);
            popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(popupWindowView);
        }
        popupWindow.setAnimationStyle(R.style.pw_animation);
        // The interceptor is set again on every call, each time with the same behavior.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                float y = event.getY();
                // A negative y is above the popup's top edge; only the arrow is reset, and
                // returning false leaves the touch to the popup's own handling.
                if (y < 0) {
                    tbPendingEvaluateTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_down);
                }
                int statusBarHeight = DensityUtil.dp2px(getApplicationContext(), 190);
                // Touches below the 190dp menu area close the popup
                if (y > statusBarHeight) {
                    popupWindow.dismiss();
                    tbPendingEvaluateTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_down);
                    return true;
                }
                return false;
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets touches outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAsDropDown(view);
    }

    /**
     * Wires the five menu items. Each handler sets type, resets page to 1, sets the title, colors
     * its own item red and the other four dark gray, asks for page 1 as a refresh, then closes the
     * popup and restores the down triangle.
     */
    private void initPop(View contentView) {
        final TextView pw_nuan_you_best_to_pay = (TextView) contentView.findViewById(R.id.pw_nuan_you_best_to_pay);
        final TextView pw_pending_settlement = (TextView) contentView.findViewById(R.id.pw_pending_settlement);
        final TextView pw_pending_use = (TextView) contentView.findViewById(R.id.pw_pending_use);
        final TextView pw_pending_evaluate = (TextView) contentView.findViewById(R.id.pw_pending_evaluate);
        final TextView pw_all = (TextView) contentView.findViewById(R.id.pw_all);

        // The handlers below set type to 5, 1, 2, 3 and 0 in that order.
        pw_nuan_you_best_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 5;
                page = 1;
                tbPendingEvaluateTitle.setTitle(nuan_you_best_to_pay);
                pw_nuan_you_best_to_pay.setTextColor(common_red);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                // The request is sent before dismiss; its result later arrives in getOrdersData
                // with isRefresh true and replaces the list.
                evaluatePresenter.getOrdersData(userId,token,type,page,limit,true);
                popupWindow.dismiss();
                tbPendingEvaluateTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_down);

            }
        });
        pw_pending_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                page = 1;
                tbPendingEvaluateTitle.setTitle(fragment_mine_pending_settlement);
                pw_pending_settlement.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                evaluatePresenter.getOrdersData(userId,token,type,page,limit,true);
                popupWindow.dismiss();
                tbPendingEvaluateTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_down);
            }
        });
        pw_pending_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 type = 2;
                 page = 1;
                tbPendingEvaluateTitle.setTitle(fragment_mine_pending_use);
                pw_pending_use.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                evaluatePresenter.getOrdersData(userId,token,type,page,limit,true);
                popupWindow.dismiss();
                tbPendingEvaluateTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_down);
            }
        });
        pw_pending_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing this item restores the starting filter and title that the activity
                // opened with.
                type = 3;
                page=1;
                tbPendingEvaluateTitle.setTitle(fragment_mine_pending_evaluate);
                pw_pending_evaluate.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                evaluatePresenter.getOrdersData(userId,token,type,page,limit,true);
                popupWindow.dismiss();
                tbPendingEvaluateTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_down);
            }
        });
        pw_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 is the filter paired with the all_order title.
                type = 0;
                page = 1;
                tbPendingEvaluateTitle.setTitle(all_order);
                pw_all.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                evaluatePresenter.getOrdersData(userId,token,type,page,limit,true);
                popupWindow.dismiss();
                tbPendingEvaluateTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_down);
            }
        });
    }
}
