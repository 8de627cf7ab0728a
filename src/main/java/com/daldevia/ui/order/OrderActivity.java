/*
 * Shows the user's orders in a pull-to-refresh, auto-loading list, filtered by an order type
 * chosen from a drop-down menu under the title. Requests go through OrderPresenter, whose replies
 * come back through the OrderContract.View callbacks: initOrderContent replaces or appends rows,
 * initOrderFailed stops the spinners and rolls back paging, and initDeleteOrderDiscards removes a
 * deleted order. The fields type, page and limit form the shared query state. Every filter change,
 * refresh or onStart reload resets page to 1, load-more advances it, and a failed load-more steps
 * it back. A deletion is held in deletingOrders from the dialog tap until the server replies.
 */
package com.daldevia.ui.order;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.adapter.OrderAdapter;
import com.daldevia.app.NyApplication;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MineOrders;
import com.daldevia.data.bean.OrderSerialize;
import com.daldevia.ui.merchants.MerchantsActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.DensityUtil;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.dialog.DeleteDialog;
import com.daldevia.widget.refreshview.CustomFooterView;
import com.daldevia.widget.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderActivity extends BaseActivity<OrderContract.Presenter> implements OrderContract.View {
    @BindView(R.id.tv_title_order) TextView tvTitleOrder;
    @BindView(R.id.iv_title_order_down) ImageView ivTitleOrderDown;
    @BindView(R.id.rv_order_content) RecyclerView rvOrderContent;
    @BindView(R.id.xrv_refresh_order_data) XRefreshView xrvRefreshOrderData;
    @BindColor(R.color.background_white) int background_white;
    @BindColor(R.color.common_red) int common_red;
    @BindColor(R.color.common_dark_gray) int common_dark_gray;
    @BindString(R.string.nuan_you_best_to_pay) String nuan_you_best_to_pay;
    @BindString(R.string.fragment_mine_pending_settlement) String fragment_mine_pending_settlement;
    @BindString(R.string.fragment_mine_pending_use) String fragment_mine_pending_use;
    @BindString(R.string.fragment_mine_pending_evaluate) String fragment_mine_pending_evaluate;
    @BindString(R.string.all_order) String all_order;
    @BindString(R.string.delete_succeed) String delete_order;
    @BindView(R.id.ll_title_order) LinearLayout llTitleOrder;
    @BindView(R.id.rl_order_back) FrameLayout rlOrderBack;
    private int type = 0;//0:所有 1：待结算 2：待使用 3：待评价 5：暖游优付
    private String token;
    private String userId;
    private OrderPresenter orderPresenter;
    private OrderAdapter orderAdapter;
    private PopupWindow popupWindow;
    /**
     * This same list object is given to the adapter at construction and again on refresh through
     * setData. Load-more only appends to it and calls notifyDataSetChanged.
     */
    private List<OrderSerialize> ordersData = new ArrayList<>();
    /**
     * Maps the adapter position a delete was requested for to the order that sat there at tap
     * time. A second delete on the same position replaces the earlier entry.
     */
    private final Map<Integer, OrderSerialize> deletingOrders = new HashMap<>();
    private List<OrderSerialize.Btn> btnlistCopy;
    private TextView pw_nuan_you_best_to_pay, pw_pending_settlement, pw_pending_use, pw_pending_evaluate, pw_all;
    private String orderTitle;
    /**
     * page is 1-based. limit is the page size sent with every request and is compared with the
     * server's total to decide whether more pages exist.
     */
    private int page = 1;
    private int limit = 8;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // orderType falls back to 0 when the caller passes no extra.
        type = intent.getIntExtra("orderType", 0);
        orderTitle = intent.getStringExtra("orderTitle");
        // Missing credentials fall back to empty strings, which are still sent with every request.
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        init();
    }

    private void init() {
        // initView must run first. initData shows the loading state on the refresh view and starts
        // a request whose reply fills the adapter, and initView creates and configures both.
        initView();
        initData();
    }

    private void initData() {
        orderPresenter = new OrderPresenter(this, this);
        orderPresenter.start();
        xrvRefreshOrderData.showLoading();
        // The first load is a refresh, so its reply replaces the list and decides whether the
        // empty view appears.
        orderPresenter.getOrdersData(userId, token, type, page, limit, true);
    }

    private void initView() {
        tvTitleOrder.setText(orderTitle);
        rvOrderContent.setHasFixedSize(true);
        orderAdapter = new OrderAdapter(this, ordersData, type);
        orderAdapter.setItemClickListener(new OrderAdapter.onDeleteItemClickListener() {
            @Override
            public void onDeleteClick(View v, final int position) {
                final DeleteDialog deleteDialog = new DeleteDialog(OrderActivity.this);
                deleteDialog.show();
                deleteDialog.setOnClickListener(new DeleteDialog.initOnClickListener() {
                    @Override
                    public void onDeleteClickListener(View view) {
                        Log.e("xxx","clickPosition:"+position);
                        deleteDialog.dismiss();
                        // The order is saved before the request is sent, so the entry already
                        // exists when the reply comes back. An order with no id sends an empty id
                        // string, and position travels with the request to
                        // initDeleteOrderDiscards.
                        deletingOrders.put(position, ordersData.get(position));
                        orderPresenter.initDeleteOrderDiscards(ordersData.get(position).getOrderId() == null ? "" : ordersData.get(position).getOrderId().toPlainString(), userId, token, position);
                    }
                });
            }
        });
        // A footer that shows the load-more state is installed only if the adapter has none.
        if (orderAdapter.getCustomLoadMoreView() == null) {
            orderAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        }
        rvOrderContent.setLayoutManager(new LinearLayoutManager(this));
        rvOrderContent.setAdapter(orderAdapter);
        xrvRefreshOrderData.setPullLoadEnable(true);
        xrvRefreshOrderData.setAutoLoadMore(true);
        // The empty layout links to the merchants screen. enableEmptyView(true) shows it when a
        // refresh returns no orders.
        xrvRefreshOrderData.setEmptyView(R.layout.layout_no_related_order);
        xrvRefreshOrderData.getEmptyView().findViewById(R.id.ll_pending_use_stroll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderActivity.this, MerchantsActivity.class);
                startActivity(intent);
            }
        });
        xrvRefreshOrderData.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1 with the current type.
                page = 1;
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // page is advanced before the request. If that page fails, it is stepped back: a
                // failed request for page 3 leaves page at 2.
                page++;
                orderPresenter.getOrdersData(userId, token, type, page, limit, false);
            }
        });
    }

    @Override
    public void initOrderContent(MineOrders mineOrders, boolean isRefresh) {
        xrvRefreshOrderData.dismissLoading();
        // When CheckCode rejects the reply code, no rows change. A rejected refresh only stops the
        // spinner, and a rejected load-more undoes the page increment.
        if (CheckCode.isCheckCode(this, mineOrders.code)) {
            List<OrderSerialize> listOrders = null;
            // A null orderlist is handled the same as an empty page.
            if (mineOrders.data.orderlist != null) {
                listOrders = mineOrders.data.orderlist;
            }
            if (isRefresh) {
                ordersData.clear();
                if (listOrders == null || listOrders.size() == 0) {
                    xrvRefreshOrderData.enableEmptyView(true);
                    xrvRefreshOrderData.stopRefresh();
                } else {
                    // Loading is re-enabled only when the server total exceeds one page. For
                    // example, total 20 with limit 8 re-enables it, while total 5 leaves the
                    // load-complete state as it was.
                    if (mineOrders.data.total > limit) {
                        xrvRefreshOrderData.setLoadComplete(false);
                    }
                    xrvRefreshOrderData.enableEmptyView(false);
                    ordersData.addAll(listOrders);
                    orderAdapter.setData(ordersData);
                    xrvRefreshOrderData.stopRefresh();
                }
            } else {
                // An empty load-more page marks the list complete so auto load-more stops. page
                // keeps the number of that empty page.
                if (listOrders == null || listOrders.size() == 0) {
                    xrvRefreshOrderData.setLoadComplete(true);
                } else {
                    ordersData.addAll(listOrders);
                    orderAdapter.notifyDataSetChanged();
                    xrvRefreshOrderData.stopLoadMore();
                }
            }
        } else if (isRefresh) {
            xrvRefreshOrderData.stopRefresh();
        } else {
            page--;
            xrvRefreshOrderData.stopLoadMore();
        }
    }

    @Override
    public void initDeleteOrderDiscards(BaseBean message, int deletePosition) {
        // Code 0 is success; any other code only shows the server's message.
        if (message.code == 0) {
            Log.e("xxx","deletePosition:"+deletePosition);
            ToastUtil.showShort(delete_order);
            // The order is found by the object saved at tap time, not by deletePosition, because
            // rows may have shifted since. Removing it from deletingOrders also clears the pending
            // entry. A negative index means the order is no longer in the list, so nothing is
            // removed.
            int index = OrderSerialize.indexOf(ordersData, deletingOrders.remove(deletePosition));
            if (index < 0) {
                return;
            }
            ordersData.remove(index);
            orderAdapter.notifyItemRemoved(index);
            // Every remaining row is asked to rebind, not only the removed slot. For example,
            // removing row 2 of 5 rebinds rows 0 to 3 at their new positions.
            orderAdapter.notifyItemRangeChanged(0, ordersData.size());
        } else {
            ToastUtil.showShort(message.msg);
        }
    }

    @Override
    public void initOrderFailed() {
        // Handles both refresh and load-more failures. page is stepped back only when above 1, so
        // a failed first page stays at 1 while a failed page 4 returns to 3.
        xrvRefreshOrderData.dismissLoading();
        xrvRefreshOrderData.stopRefresh();
        if (page > 1) {
            page--;
            xrvRefreshOrderData.stopLoadMore();
        }
        ToastUtil.showShort(R.string.network_request_failed);
    }


    @OnClick({R.id.ll_title_order, R.id.rl_order_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_order:
                showPopupWindow(tvTitleOrder);
                break;
            case R.id.rl_order_back:
                finish();
                break;
        }
    }

    private void showPopupWindow(TextView tvTitleOrder) {
        // The arrow points up while the menu is open, and every dismissal path below sets it back
        // down.
        ivTitleOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_up);
        // The popup and its menu entries are built once and reused on later opens. The animation,
        // touch interceptor and window settings below are reapplied on each open.
        if (popupWindow == null) {
            //加载弹窗布局
            View view = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.popup_window_all_order, null);
            //用View对象来创建PopupWindow并声明弹框大小
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(view);
        }
        //设置弹窗出现、消失动画
        popupWindow.setAnimationStyle(R.style.pw_animation);
        //设置事件拦截器：点击菜单下方 190dp 以外的区域时关闭弹窗
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean dismiss = false;
                float y = event.getY();
                // A negative y means the touch lies above the popup. The arrow is reset and false
                // is returned, which leaves closing the popup to the outside-touch handling.
                if (y < 0) {
                    ivTitleOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_down);
                }
                // Touches more than 190 dp below the popup's top land on the area under the menu:
                // they dismiss it and are consumed by returning true. Touches within the first 190
                // dp reach the menu entries.
                int height = DensityUtil.dp2px(OrderActivity.this.getApplicationContext(), 190);
                if (y > height) {
                    popupWindow.dismiss();
                    ivTitleOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_down);
                    dismiss = true;
                }
                return dismiss;
            }
        });
        popupWindow.setFocusable(true);
        //点击外界消失
        popupWindow.setOutsideTouchable(true);
        // An empty background is set because PopupWindow relies on having a background to handle
        // outside touches and the back key on some platform releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.showAsDropDown(tvTitleOrder);
    }

    private void initPop(View view) {
        pw_nuan_you_best_to_pay = (TextView) view.findViewById(R.id.pw_nuan_you_best_to_pay);
        pw_pending_settlement = (TextView) view.findViewById(R.id.pw_pending_settlement);
        pw_pending_use = (TextView) view.findViewById(R.id.pw_pending_use);
        pw_pending_evaluate = (TextView) view.findViewById(R.id.pw_pending_evaluate);
        pw_all = (TextView) view.findViewById(R.id.pw_all);

        pw_nuan_you_best_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry sets its type code, restarts at page 1, retitles the screen and
                // colours itself red and the other four dark gray. It then requests a refresh and
                // closes the menu. The five handlers differ only in these values.
                type = 5;
                page = 1;
                tvTitleOrder.setText(nuan_you_best_to_pay);
                pw_nuan_you_best_to_pay.setTextColor(common_red);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
                popupWindow.dismiss();
                ivTitleOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_down);
            }
        });
        pw_pending_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                page = 1;
                tvTitleOrder.setText(fragment_mine_pending_settlement);
                pw_pending_settlement.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
                popupWindow.dismiss();
                ivTitleOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_down);
            }
        });
        pw_pending_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                page = 1;
                tvTitleOrder.setText(fragment_mine_pending_use);
                pw_pending_use.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
                popupWindow.dismiss();
                ivTitleOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_down);
            }
        });
        pw_pending_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                page = 1;
                tvTitleOrder.setText(fragment_mine_pending_evaluate);
                pw_pending_evaluate.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
                popupWindow.dismiss();
                ivTitleOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_down);
            }
        });
        pw_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                page = 1;
                tvTitleOrder.setText(all_order);
                pw_all.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                ivTitleOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_down);
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A flag on the application object asks for a reload when the screen starts again. Types 0
        // to 3 reload from page 1, type 5 does not reload, and the flag is cleared in either case.
        if (NyApplication.getIntstance().isUpdateOrder()){
            if (type == 1) {
                page = 1;
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
            } else if (type == 2) {
                page = 1;
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
            } else if (type == 3) {
                page = 1;
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
            } else if (type == 0){
                page = 1;
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
            }
            NyApplication.getIntstance().setUpdateOrder(false);
        }
    }
}
