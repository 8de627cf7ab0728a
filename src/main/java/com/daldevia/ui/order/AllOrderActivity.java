/*
 * Shows the user's orders as a paged, pull-to-refresh list, filtered by an order type chosen from
 * a drop-down popup. Token and user id come from shared preferences and go with every
 * OrderPresenter request, and the presenter answers through initOrderContent,
 * initDeleteOrderDiscards or initOrderFailed. The fields type, page and isLoadingMore carry the
 * filter and paging state from each request to its callback. ordersData is the list the adapter
 * shows. Row positions left in shared preferences are read in onActivityResult for request code 95
 * to drop rows.
 */
package com.daldevia.ui.order;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.adapter.OrderAdapter;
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

/*
 * 全部订单(我的订单)
 */
public class AllOrderActivity extends BaseActivity<OrderContract.Presenter> implements OrderContract.View {

    /**
     * ButterKnife.bind in onCreate fills these fields and its unbinder nulls them, so they must
     * stay non-private.
     */
    @BindView(R.id.rl_order_back)
    FrameLayout rlOrderBack;
    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;  // 订单类型
    @BindView(R.id.iv_all_order_down)
    ImageView ivAllOrderDown;
    @BindView(R.id.rv_all_order_content)
    RecyclerView rvAllOrderContent;
    @BindView(R.id.xrv_refresh_all_order_data)
    XRefreshView xrvRefreshAllOrderData;

    /**
     * Both are read once in onCreate and default to an empty string when nothing is stored.
     */
    private String token;
    private String userId;

    @BindColor(R.color.background_white)
    int background_white;
    /**
     * In the popup, common_red marks the selected filter entry and common_dark_gray marks the
     * other four.
     */
    @BindColor(R.color.common_red)
    int common_red;
    @BindColor(R.color.common_dark_gray)
    int common_dark_gray;

    /**
     * Created on the first showPopupWindow and reused afterwards, so initPop wires the entries
     * only once.
     */
    private PopupWindow popupWindow;

    // 1 待结算 2 待使用 3 待评价 5 暖游最好付
    private TextView pw_nuan_you_best_to_pay;
    /**
     * Each bound string becomes the header text when its popup entry is chosen.
     */
    @BindString(R.string.nuan_you_best_to_pay)
    String nuan_you_best_to_pay;

    private TextView pw_pending_settlement;
    @BindString(R.string.fragment_mine_pending_settlement)
    String fragment_mine_pending_settlement;

    private TextView pw_pending_use;
    @BindString(R.string.fragment_mine_pending_use)
    String fragment_mine_pending_use;

    private TextView pw_pending_evaluate;
    @BindString(R.string.fragment_mine_pending_evaluate)
    String fragment_mine_pending_evaluate;
    // 0 全部
    private TextView pw_all;
    @BindString(R.string.all_order)
    String all_order;
    @BindString(R.string.delete_succeed)
    String delete_order; // 删除成功

    /**
     * The order filter sent to the presenter. It starts at 0, so the first load fetches all
     * orders, and onActivityResult checks it to decide which reported rows to drop.
     */
    private int type = 0;
    /**
     * A 1-based page number. onLoadMore increments it before requesting and a failed load-more
     * decrements it again. Example: page 2 is loaded, a load-more asks for 3 and fails, page
     * returns to 2, and the next load-more asks for 3 again.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * True from onLoadMore until its callback. initOrderFailed gets no isRefresh flag, so it uses
     * this to tell a failed load-more from a failed refresh.
     */
    private boolean isLoadingMore;

    /**
     * The same list instance is handed to OrderAdapter, so appends and removals here change what
     * the adapter shows once it is notified.
     */
    public List<OrderSerialize> ordersData;
    /**
     * Maps the adapter position a delete began from to the order at that position at the time. The
     * response can then locate the order even if its index has changed. A second delete from the
     * same position before the first one answers replaces the entry.
     */
    private final Map<Integer, OrderSerialize> deletingOrders = new HashMap<>();

    OrderAdapter orderAdapter;
    OrderPresenter orderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        ButterKnife.bind(this);

        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        // Positions left by screens this list did not open must not remove its rows.
        clearOrderPositions();

        // initView must run first, because initData starts the first request, and its callback
        // fills the list and adapter built there.
        init();
    }

    private void init() {
        initView();
        initData();
    }

    private void initView() {

        ordersData = new ArrayList<>();

        rvAllOrderContent.setHasFixedSize(true);
        // The adapter is created with the initial type value, 0.
        orderAdapter = new OrderAdapter(this,ordersData,type);

        // Deleting is a confirm dialog, then recording the order under its position, then a
        // presenter request. The row is removed only when initDeleteOrderDiscards reports success.
        orderAdapter.setItemClickListener(new OrderAdapter.onDeleteItemClickListener() {
            @Override
            public void onDeleteClick(View view, final int position) {
                final DeleteDialog deleteDialog = new DeleteDialog(AllOrderActivity.this);
                deleteDialog.show();
                deleteDialog.setOnClickListener(new DeleteDialog.initOnClickListener() {
                    @Override
                    public void onDeleteClickListener(View view) {
                        deleteDialog.dismiss();
                        deletingOrders.put(position, ordersData.get(position));
                        // A null order id is sent as an empty string. The row position is passed
                        // through so initDeleteOrderDiscards can find that same order.
                        orderPresenter.initDeleteOrderDiscards(ordersData.get(position).getOrderId() == null ? "" : ordersData.get(position).getOrderId().toPlainString(), userId, token, position);
                    }
                });


            }
        });

        // A footer is installed only when the adapter has none yet.
        if (orderAdapter.getCustomLoadMoreView() == null) {
            orderAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        }
        rvAllOrderContent.setLayoutManager(new LinearLayoutManager(this));
        rvAllOrderContent.setAdapter(orderAdapter);

        xrvRefreshAllOrderData.setPullLoadEnable(true);         //上拉
        xrvRefreshAllOrderData.setAutoLoadMore(true);           //自动加载

        // This layout shows only after enableEmptyView(true) is called for an empty refresh. Its
        // stroll button opens MerchantsActivity.
        xrvRefreshAllOrderData.setEmptyView(R.layout.layout_no_related_order);

        // 没有相关订单时逛逛商家的点击事件
        xrvRefreshAllOrderData.getEmptyView().findViewById(R.id.ll_pending_use_stroll)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(AllOrderActivity.this, MerchantsActivity.class);
                        startActivity(intent);
                    }
                });

        xrvRefreshAllOrderData.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and passes isRefresh true, so
                // initOrderContent replaces the rows instead of appending them.
                page = 1;
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
            }

            @Override
            public void onLoadMore(boolean b) {
                page++;
                isLoadingMore = true;
                orderPresenter.getOrdersData(userId, token, type, page, limit, false);
            }
        });

    }

    private void initData() {
        orderPresenter = new OrderPresenter(this, this);
        orderPresenter.start();

        xrvRefreshAllOrderData.showLoading();
        // The first request is page 1, type 0, in refresh mode. The loading view shown here is
        // dismissed by whichever callback arrives.
        orderPresenter.getOrdersData(userId, token, type, page, limit, true);
    }

    @OnClick({R.id.rl_order_back, R.id.ll_all_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_order_back:    // 返回
                finish();
                break;
            case R.id.ll_all_order:     // 全部订单
                showPopupWindow(tvAllOrder);
                break;
        }
    }

    /*
     * 全部订单
     */
    @Override
    public void initOrderContent(MineOrders mineOrders, boolean isRefresh) {
        // Receives both refresh and load-more responses, and isRefresh chooses between replacing
        // and appending. CheckCode.isCheckCode decides whether the response code counts as
        // success.
        xrvRefreshAllOrderData.dismissLoading();
        if (!isRefresh) {
            isLoadingMore = false;
        }
        if (CheckCode.isCheckCode(this, mineOrders.code)) {
            List<OrderSerialize> listOrders = null;

            // A null orderlist is handled the same as an empty one.
            if (mineOrders.data.orderlist != null) {
                listOrders = mineOrders.data.orderlist;
            }

            if (isRefresh) {
                ordersData.clear();
                if (listOrders == null || listOrders.size() == 0) {      // 请求为空 显示无相关订单
                    xrvRefreshAllOrderData.enableEmptyView(true);
                    xrvRefreshAllOrderData.stopRefresh();
                } else {
                    // Example: with limit 10 and total 25, more pages exist, so loading is marked
                    // not complete. With total 8, the load-complete state is left as it was.
                    if (mineOrders.data.total > limit) {     // 还有更多数据可加载
                        xrvRefreshAllOrderData.setLoadComplete(false);
                    }
                    xrvRefreshAllOrderData.enableEmptyView(false);
                    ordersData.addAll(listOrders);
                    orderAdapter.setData(ordersData);
                    xrvRefreshAllOrderData.stopRefresh();
                }
            } else {
                // A missing or empty page ends paging through setLoadComplete(true), and page
                // keeps the number that returned nothing.
                if (listOrders != null && listOrders.size() != 0) {
                    ordersData.addAll(listOrders);
                    orderAdapter.notifyDataSetChanged();
                    xrvRefreshAllOrderData.stopLoadMore();
                } else {
                    xrvRefreshAllOrderData.setLoadComplete(true);
                }
            }
        } else if (isRefresh) {
            xrvRefreshAllOrderData.stopRefresh();
        } else {
            page--;
            xrvRefreshAllOrderData.stopLoadMore();
        }
    }

    @Override
    public void initDeleteOrderDiscards(BaseBean data, int position) {
        // Code 0 is treated as success, and any other code shows the server's msg.
        if (data.code == 0) {   // 订单删除成功
            ToastUtil.showShort(delete_order);
            // Removing by position both reads and forgets the pending entry. The order is then
            // searched for in the current list, and a negative index means it is no longer there,
            // so nothing is removed.
            int index = OrderSerialize.indexOf(ordersData, deletingOrders.remove(position));
            if (index < 0) {
                return;
            }
            ordersData.remove(index);
            orderAdapter.notifyItemRemoved(index);
            // Rebinds the remaining rows so their stored positions shift up.
            orderAdapter.notifyItemRangeChanged(0, ordersData.size());
        } else {
            ToastUtil.showShort(data.msg);
        }
    }

    @Override
    public void initOrderFailed() {
        // Stops the initial loading view and the pull-to-refresh indicator, and after a failed
        // load-more also the load-more indicator, whichever one is active.
        xrvRefreshAllOrderData.dismissLoading();
        xrvRefreshAllOrderData.stopRefresh();
        if (isLoadingMore) {
            isLoadingMore = false;
            page--;
            xrvRefreshAllOrderData.stopLoadMore();
        }
        // This toast shows for every failure, whether the request was the first load, a refresh or
        // a load-more.
        ToastUtil.showShort(R.string.network_request_failed);
    }

    /*
     * 点击全部订单
     */

    private void showPopupWindow(View view) {
        // The arrow points up while the popup is open. The entry listeners and the touch handler
        // turn it back down when they close the popup.
        ivAllOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_up);
        // The popup fills the screen and is focusable, and its content is inflated only once.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_window_all_order, null);
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            popupWindow = new PopupWindow(contentView, width, height, true);

            initPop(contentView);
        }

        popupWindow.setAnimationStyle(R.style.pw_animation);

        // 空白处touch事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float height = event.getY();
                if (height < 0) {
                    ivAllOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_down);
                }
                int a = DensityUtil.dp2px(getApplicationContext(), 190);
                if (height > a) {
                    popupWindow.dismiss();
                    ivAllOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_down);
                    return true;
                }
                return false;
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup opens below the header title passed in by onClick.
        popupWindow.showAsDropDown(view);
    }

    /**
     * Each of the five entries gets a listener that sets type and resets page to 1, shows its text
     * in the header, and colors itself red and the other four dark gray. It then requests a
     * refreshed first page and closes the popup. Adding a filter means updating the color lines in
     * every listener.
     */
    private void initPop(View contentView) {
        pw_nuan_you_best_to_pay = (TextView) contentView.findViewById(R.id.pw_nuan_you_best_to_pay);
        pw_pending_settlement = (TextView) contentView.findViewById(R.id.pw_pending_settlement);
        pw_pending_use = (TextView) contentView.findViewById(R.id.pw_pending_use);
        pw_pending_evaluate = (TextView) contentView.findViewById(R.id.pw_pending_evaluate);
        pw_all = (TextView) contentView.findViewById(R.id.pw_all);

        pw_nuan_you_best_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 5;
                page = 1;
                tvAllOrder.setText(nuan_you_best_to_pay);
                pw_nuan_you_best_to_pay.setTextColor(common_red);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
                popupWindow.dismiss();
                ivAllOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_down);
            }
        });

        pw_pending_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                page = 1;
                tvAllOrder.setText(fragment_mine_pending_settlement);
                pw_pending_settlement.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
                popupWindow.dismiss();
                ivAllOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_down);
            }
        });

        pw_pending_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                page = 1;
                tvAllOrder.setText(fragment_mine_pending_use);
                pw_pending_use.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
                popupWindow.dismiss();
                ivAllOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_down);
            }
        });

        pw_pending_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 3;
                page = 1;
                tvAllOrder.setText(fragment_mine_pending_evaluate);
                pw_pending_evaluate.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
                popupWindow.dismiss();
                ivAllOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_down);
            }
        });

        pw_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 0;
                page = 1;
                tvAllOrder.setText(all_order);
                pw_all.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                ivAllOrderDown.setBackgroundResource(R.drawable.icon_red_triangle_down);
                orderPresenter.getOrdersData(userId, token, type, page, limit, true);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 95 is handled. The three indexes come from shared preferences, and -1
        // means no row.
        if (requestCode == 95) {
            int position_comment = SharedPreferencesUtils.getInstance().getInt("order_positon_comment", -1);
            int position_use = SharedPreferencesUtils.getInstance().getInt("order_positon_use", -1);
            int position_delete = SharedPreferencesUtils.getInstance().getInt("order_positon_delete", -1);
            // Taken once: a later result must not remove another row at the same index.
            clearOrderPositions();
            // Rows reported as commented or used are removed only while the list is filtered to
            // type 3 or type 2. A reported delete removes the row under any filter.
            if (position_comment >= 0 && type == 3) {  // 评价
                ordersData.remove(position_comment);
                // setData is given the same list so the adapter redraws after the removal.
                orderAdapter.setData(ordersData);
            }
            if (position_use >= 0 && type == 2) {   // 使用
                ordersData.remove(position_use);
                orderAdapter.setData(ordersData);
            }
            if (position_delete >= 0) {   // 删除
                ordersData.remove(position_delete);
                orderAdapter.setData(ordersData);
            }
        }
    }

    /**
     * Writes -1 to all three keys, the value that onActivityResult reads as no row to remove.
     */
    private void clearOrderPositions() {
        SharedPreferencesUtils.getInstance().saveInt("order_positon_comment", -1);
        SharedPreferencesUtils.getInstance().saveInt("order_positon_use", -1);
        SharedPreferencesUtils.getInstance().saveInt("order_positon_delete", -1);
    }
}
