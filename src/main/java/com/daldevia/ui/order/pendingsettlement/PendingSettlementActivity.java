/*
 * Shows the user's orders in a pull-to-refresh list, filtered by a type picked from a popup under
 * the title, and deletes an order after a confirmation dialog. onCreate binds the views, reads the
 * token and user id from shared preferences and calls init. init builds the adapter and listeners,
 * then creates the presenter and asks for page 1. The presenter answers through getOrdersData,
 * initDeleteOrderDiscards and initOrderFailed, which update the shared list and the refresh
 * widget. The fields page, type and limit are shared by every request. onStart reloads page 1 when
 * the application-wide update flag is set, and a successful delete sets that flag.
 */
package com.daldevia.ui.order.pendingsettlement;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MineOrders;
import com.daldevia.data.bean.OrderSerialize;
import com.daldevia.ui.merchants.MerchantsActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.DensityUtil;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.dialog.DeleteDialog;
import com.daldevia.widget.refreshview.CustomFooterView;
import com.daldevia.widget.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PendingSettlementActivity extends BaseActivity<SettlementContract.Presenter> implements SettlementContract.View {

    @BindString(R.string.nuan_you_best_to_pay)
    String nuan_you_best_to_pay;
    @BindString(R.string.fragment_mine_pending_settlement)
    String fragment_mine_pending_settlement;
    @BindString(R.string.fragment_mine_pending_use)
    String fragment_mine_pending_use;
    @BindString(R.string.fragment_mine_pending_evaluate)
    String fragment_mine_pending_evaluate;
    @BindString(R.string.all_order)
    String all_order;
    @BindString(R.string.delete_succeed)
    String delete_order;

    @BindView(R.id.tb_pending_settlement_title)
    TitleBar tbPendingSettlementTitle;
    @BindView(R.id.rv_pending_settlement_content)
    RecyclerView rvPendingSettlementContent;
    @BindView(R.id.xrv_refresh_settlement_data)
    XRefreshView xrvRefreshSettlementData;

    @BindColor(R.color.common_black)
    int common_black;
    @BindColor(R.color.common_red)
    int common_red;
    @BindColor(R.color.common_dark_gray)
    int common_dark_gray;

    /**
     * Created in init, which onCreate calls, so the presenter exists before onStart and before any
     * listener fires.
     */
    SettlementPresenter settlementPresenter;
    /**
     * Page size sent with every request. A refresh also compares the server total against it to
     * decide whether more pages exist.
     */
    private int limit = 10;
    /**
     * One-based page number. Refresh and type changes reset it to 1, load-more raises it, and
     * failed load-mores lower it again.
     */
    private int page = 1;
    /**
     * Order filter sent to the server. The popup sets 1 for pending settlement (the starting
     * title), 2 for pending use, 3 for pending evaluate, 5 for the nuan_you_best_to_pay item and 0
     * for all orders.
     */
    private int type = 1;
    private OrderAdapter orderAdapter;
    /**
     * The same list instance is given to the adapter. A refresh clears and refills it in place,
     * and load-more appends to it.
     */
    private List<OrderSerialize> ordersData;
    /**
     * Keys are row positions at the moment of a delete tap. Each entry lives only until the delete
     * callback for that position arrives.
     */
    private final Map<Integer, OrderSerialize> deletingOrders = new HashMap<>();
    private PopupWindow popupWindow;
    private String token;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_settlement);
        ButterKnife.bind(this);

        // A missing key reads as an empty string and is still sent with the requests.
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");

        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the flag is set on the first start, this request follows the one already made in
        // init. The flag is cleared so later starts do not reload again.
        if (NyApplication.getIntstance().isUpdateOrder()) {
            page = 1;
            settlementPresenter.getOrdersData(userId, token, type, page, limit, true);
            NyApplication.getIntstance().setUpdateOrder(false);
        }
    }

    private void init() {
        initView();
        settlementPresenter = new SettlementPresenter(this, this);
        settlementPresenter.start();
        // The loading state stays shown until getOrdersData or initOrderFailed dismisses it.
        xrvRefreshSettlementData.showLoading();
        settlementPresenter.getOrdersData(userId, token, type, page, limit, true);
    }

    private void initView() {

        ordersData = new ArrayList<>();

        orderAdapter = new OrderAdapter(this, ordersData, type);

        rvPendingSettlementContent.setHasFixedSize(true);
        orderAdapter.setItemClickListener(new OrderAdapter.onDeleteItemClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                DeleteDialog deleteDialog = new DeleteDialog(PendingSettlementActivity.this);
                deleteDialog.show();
                deleteDialog.setOnClickListener(new DeleteDialog.initOnClickListener() {
                    @Override
                    public void onDeleteClickListener(View view) {
                        deleteDialog.dismiss();
                        // The order is saved before the request is sent, so the callback can find
                        // it by identity even if rows move in the meantime.
                        deletingOrders.put(position, ordersData.get(position));
                        // A null order id is sent as an empty string. The position travels through
                        // the presenter so the callback can find the same order.
                        settlementPresenter.initDeleteOrderDiscards(ordersData.get(position).getOrderId() == null ? "" : ordersData.get(position).getOrderId().toPlainString(), userId, token, position);
                    }
                });
            }
        });
        // The footer view is created only when the adapter has none yet.
        if (orderAdapter.getCustomLoadMoreView() == null) {
            orderAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        }
        rvPendingSettlementContent.setLayoutManager(new LinearLayoutManager(this));
        rvPendingSettlementContent.setAdapter(orderAdapter);

        xrvRefreshSettlementData.setPullLoadEnable(true);
        xrvRefreshSettlementData.setMoveForHorizontal(true);
        xrvRefreshSettlementData.setAutoLoadMore(true);
        // Shown when a refresh returns no orders. Its button opens MerchantsActivity.
        xrvRefreshSettlementData.setEmptyView(R.layout.layout_no_related_order);
        xrvRefreshSettlementData.getEmptyView().findViewById(R.id.ll_pending_use_stroll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PendingSettlementActivity.this, MerchantsActivity.class);
                startActivity(intent);
            }
        });
        xrvRefreshSettlementData.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1 and passes isRefresh true, so the
                // callback replaces the list.
                page = 1;
                settlementPresenter.getOrdersData(userId, token, type, page, limit, true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request is sent. If it fails, getOrdersData or
                // initOrderFailed lowers it again, for example 2 to 3, then back to 2.
                page++;
                settlementPresenter.getOrdersData(userId, token, type, page, limit, false);
            }
        });

    }


    @Override
    public void getOrdersData(MineOrders mineOrders, boolean isRefresh) {
        xrvRefreshSettlementData.dismissLoading();
        // When CheckCode rejects the response code, a refresh just stops its spinner. A load-more
        // also gives back the page it advanced.
        if (CheckCode.isCheckCode(this, mineOrders.code)) {
            List<OrderSerialize> retuntData = null;

            // A null orderlist is handled the same way as an empty one.
            if (mineOrders.data.orderlist != null) {
                retuntData = mineOrders.data.orderlist;
            }
            if (isRefresh) {
                ordersData.clear();
                // An empty first page shows the empty view. The list was already cleared above, so
                // old rows disappear.
                if (retuntData == null || retuntData.size() == 0) {
                    xrvRefreshSettlementData.enableEmptyView(true);
                    xrvRefreshSettlementData.stopRefresh();
                } else {

                    // Load-more is switched back on only when the server total is larger than one
                    // page. For example, a total of 25 with a limit of 10 leaves more to load.
                    // Otherwise the load-complete state is left as it is.
                    if (mineOrders.data.total > limit) {
                        xrvRefreshSettlementData.setLoadComplete(false);
                    }

                    xrvRefreshSettlementData.enableEmptyView(false);
                    ordersData.addAll(retuntData);
                    // setData is called with the same list instance the adapter already holds.
                    orderAdapter.setData(ordersData);
                    xrvRefreshSettlementData.stopRefresh();
                }
            } else {
                if (retuntData == null || retuntData.size() == 0) {
                    // An empty later page marks loading as complete. The page counter keeps the
                    // value of the empty page.
                    xrvRefreshSettlementData.setLoadComplete(true);
                } else {
                    ordersData.addAll(retuntData);
                    // Appending refreshes the whole adapter, not just the new range.
                    orderAdapter.notifyDataSetChanged();
                    xrvRefreshSettlementData.stopLoadMore();
                }
            }
        } else if (isRefresh) {
            xrvRefreshSettlementData.stopRefresh();
        } else {
            page--;
            xrvRefreshSettlementData.stopLoadMore();
        }
    }

    @Override
    public void initDeleteOrderDiscards(BaseBean message, int position) {
        // The entry is removed whether the delete succeeded or not, so the map holds only requests
        // that are still in flight.
        OrderSerialize deleted = deletingOrders.remove(position);
        if (message.code == 0) {
            NyApplication.getIntstance().setUpdateOrder(true);
            ToastUtil.showShort(delete_order);
            // The row is found again by the saved order, not by the tapped position. A refresh or
            // an earlier delete may have shifted the rows. If the order is gone, nothing is
            // removed.
            int index = OrderSerialize.indexOf(ordersData, deleted);
            if (index >= 0) {
                ordersData.remove(index);
                orderAdapter.notifyItemRemoved(index);
                // Rebinds the remaining rows so their stored positions shift up.
                orderAdapter.notifyItemRangeChanged(0, ordersData.size());
            }
        }else {

            ToastUtil.showShort(message.msg);
        }

    }

    @Override
    public void initOrderFailed() {
        // Loading and refresh indicators are stopped whatever kind of request failed.
        xrvRefreshSettlementData.dismissLoading();
        xrvRefreshSettlementData.stopRefresh();
        // A failed load-more returns to the last loaded page and stops its footer.
        if (page > 1) {
            page--;
            xrvRefreshSettlementData.stopLoadMore();
        }
        ToastUtil.showShort(R.string.network_request_failed);
    }

    /**
     * Sets the title bar's back button, the pending-settlement title with a down arrow, and its
     * size and color. A tap on the title opens the filter popup below it, and the back button
     * finishes the activity.
     */
    @Override
    public void initTitleBar() {

        //标题栏
        tbPendingSettlementTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);

        tbPendingSettlementTitle.setTitle(fragment_mine_pending_settlement, R.drawable.icon_red_triangle_down);
        tbPendingSettlementTitle.setTitleSize(13);
        tbPendingSettlementTitle.setTitleColor(common_black);

        tbPendingSettlementTitle.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPopupWindow(tbPendingSettlementTitle.getmCenterText());

            }
        });

        tbPendingSettlementTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void showPopupWindow(TextView textView) {
        // The arrow points up while the popup is open. Every dismiss path in this class turns it
        // back down.
        tbPendingSettlementTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_up);
        // The popup and its item listeners are built once and reused on later openings. Only the
        // settings below are applied again on each show.
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_window_all_order, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(view);
        }

        popupWindow.setAnimationStyle(R.style.pw_animation);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touch y is measured relative to the popup. A touch above it only resets the
                // arrow and is not consumed. A touch more than 190 dp down dismisses the popup and
                // is consumed.
                boolean isDismiss = false;

                float touchY = event.getY();

                if (touchY < 0) {
                    tbPendingSettlementTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_down);
                }

                int i = DensityUtil.dp2px(getApplicationContext(), 190);
                if (touchY > i) {
                    popupWindow.dismiss();
                    tbPendingSettlementTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_down);
                    isDismiss = true;
                }
                return isDismiss;
            }
        });
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(16);

        // Anchors the popup below the title's center text passed in from initTitleBar.
        popupWindow.showAsDropDown(textView);
    }

    /**
     * Wires the five filter items. Each click sets type, resets page to 1 and retitles the bar. It
     * then paints the chosen item red and the other four dark gray, requests a refresh for the new
     * type, dismisses the popup and turns the arrow down.
     */
    private void initPop(View view) {
        final TextView pw_nuan_you_best_to_pay = (TextView) view.findViewById(R.id.pw_nuan_you_best_to_pay);
        final TextView pw_pending_settlement = (TextView) view.findViewById(R.id.pw_pending_settlement);
        final TextView pw_pending_use = (TextView) view.findViewById(R.id.pw_pending_use);
        final TextView pw_pending_evaluate = (TextView) view.findViewById(R.id.pw_pending_evaluate);
        final TextView pw_all = (TextView) view.findViewById(R.id.pw_all);


        pw_nuan_you_best_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 5 goes with the nuan_you_best_to_pay title.
                type = 5;
                page = 1;
                tbPendingSettlementTitle.setTitle(nuan_you_best_to_pay);

                pw_nuan_you_best_to_pay.setTextColor(common_red);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);

                // isRefresh is true, so the callback clears the previous type's rows before adding
                // the new ones.
                settlementPresenter.getOrdersData(userId, token, type, page, limit, true);
                popupWindow.dismiss();
                tbPendingSettlementTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_down);
            }
        });

        pw_pending_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                page = 1;

                tbPendingSettlementTitle.setTitle(fragment_mine_pending_settlement);

                pw_pending_settlement.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);

                settlementPresenter.getOrdersData(userId, token, type, page, limit, true);
                popupWindow.dismiss();
                tbPendingSettlementTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_down);
            }
        });

        pw_pending_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                page = 1;

                tbPendingSettlementTitle.setTitle(fragment_mine_pending_use);

                pw_pending_use.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);

                settlementPresenter.getOrdersData(userId, token, type, page, limit, true);
                popupWindow.dismiss();
                tbPendingSettlementTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_down);
            }
        });
        pw_pending_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                page = 1;

                tbPendingSettlementTitle.setTitle(fragment_mine_pending_evaluate);

                pw_pending_evaluate.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);

                settlementPresenter.getOrdersData(userId, token, type, page, limit, true);
                popupWindow.dismiss();
                tbPendingSettlementTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_down);

            }
        });
        pw_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 lists all orders.
                type = 0;
                page = 1;
                tbPendingSettlementTitle.setTitle(all_order);

                pw_all.setTextColor(common_red);
                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);

                settlementPresenter.getOrdersData(userId, token, type, page, limit, true);
                popupWindow.dismiss();
                tbPendingSettlementTitle.setCenterTextDrawable(R.drawable.icon_red_triangle_down);
            }
        });

    }

}
