/*
 * Shows the signed-in user's orders in a pull-to-refresh list, starting with the pending-use type
 * and switchable to other types from a popup under the title. Refresh, load-more and type changes
 * all call UsePresenter.getOrdersData, which answers through getOrdersData or initOrderFailed. The
 * page, type and isLoadingMore fields are shared state that those callbacks advance or roll back.
 * Deletes are confirmed in a dialog, remembered in deletingOrders by row and matched back when the
 * reply arrives. A successful delete also sets an app-wide flag that makes onStart reload from
 * page 1.
 */
package com.daldevia.ui.order.pendinguse;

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

public class PendingUseActivity extends BaseActivity<UseContract.Presenter> implements UseContract.View {
    @BindColor(R.color.common_black)
    int common_black;
    @BindColor(R.color.common_red)
    int common_red;
    @BindColor(R.color.common_dark_gray)
    int common_dark_gray;
    @BindView(R.id.tb_pending_use_title)
    TitleBar tbPendingUseTitle;
    @BindView(R.id.rv_pending_use_content)
    RecyclerView rvPendingUseContent;
    @BindView(R.id.xrv_refresh_coupons)
    XRefreshView xrvRefreshUseData;
    /**
     * Page size sent with every request and compared with the server total to decide whether more
     * pages exist.
     */
    private int limit = 10;
    /**
     * One-based page number, raised before each load-more and lowered again if that load fails.
     */
    private int page = 1;
    /**
     * Order type code sent to the server; 2 matches the pending-use option in the title popup, so
     * the screen opens on that list.
     */
    private int type = 2;
    /**
     * Set when a load-more starts so initOrderFailed only rolls page back for a failed append, not
     * for a failed refresh.
     */
    private boolean isLoadingMore;
    private OrderAdapter orderAdapter;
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
    private PopupWindow popupWindow;
    UsePresenter usePresenter;
    /**
     * The same list object is given to the adapter, so adding to or removing from it here changes
     * what the adapter shows.
     */
    List<OrderSerialize> ordersData;
    /**
     * Keyed by the row position the user confirmed; holds the order as it was then so the delete
     * reply can find it even if rows moved meanwhile.
     */
    private final Map<Integer, OrderSerialize> deletingOrders = new HashMap<>();
    private String token;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_pending_use );
        ButterKnife.bind( this );
        // Both credentials default to an empty string when nothing is stored, and are read once
        // per activity creation.
        token = SharedPreferencesUtils.getInstance().getString( "token", "" );
        userId = SharedPreferencesUtils.getInstance().getString( "user_id", "" );
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The app-wide flag is set after a successful delete. This reloads once from page 1 and
        // replaces the list, then clears the flag so later onStart calls do not reload.
        if (NyApplication.getIntstance( ).isUpdateOrder()) {
            page = 1;
            // usePresenter already exists here because onCreate, which builds it through init,
            // always runs before onStart.
            usePresenter.getOrdersData( userId, token, type, page, limit,true );
            NyApplication.getIntstance( ).setUpdateOrder( false );
        }
    }

    private void init() {
        // Views and the adapter must exist before initDate, whose presenter start immediately
        // styles the title bar and whose first load fills the adapter.
        initView();
        initDate();
    }


    private void initView() {
        ordersData = new ArrayList<>();
        orderAdapter = new OrderAdapter(this, ordersData, type);
        rvPendingUseContent.setHasFixedSize(true);

        orderAdapter.setItemClickListener(new OrderAdapter.onDeleteItemClickListener() {
            @Override
            public void onDeleteClick(View view, final int position) {
                final DeleteDialog deleteDialog = new DeleteDialog( PendingUseActivity.this );
                deleteDialog.show();
                deleteDialog.setOnClickListener( new DeleteDialog.initOnClickListener() {
                    @Override
                    public void onDeleteClickListener(View view) {
                        deleteDialog.dismiss();
                        // The snapshot is stored before the request so initDeleteOrderDiscards can
                        // locate this exact order by value rather than trusting the position.
                        deletingOrders.put(position, ordersData.get(position));
                        // A null order id is sent as an empty string instead of failing on
                        // toPlainString.
                        usePresenter.initDeleteOrderDiscards( ordersData.get( position ).getOrderId() == null ? "" :
                                ordersData.get( position ).getOrderId().toPlainString(), userId, token, position );
                    }
                } );
            }
        });

        // Adds a footer only when the adapter has none, so an existing custom footer is kept.
        if (orderAdapter.getCustomLoadMoreView() == null) {
            orderAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        }

        rvPendingUseContent.setLayoutManager(new LinearLayoutManager(this));
        rvPendingUseContent.setAdapter(orderAdapter);
        xrvRefreshUseData.setPullLoadEnable(true);
        xrvRefreshUseData.setMoveForHorizontal(true);
        xrvRefreshUseData.setAutoLoadMore(true);


        //设置空布局
        xrvRefreshUseData.setEmptyView( R.layout.layout_no_related_order );
        //空布局中按钮的点击事件
        xrvRefreshUseData.getEmptyView().findViewById( R.id.ll_pending_use_stroll ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent( PendingUseActivity.this, MerchantsActivity.class );
                startActivity( intent );
            }
        } );

        xrvRefreshUseData.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and asks for the list to be replaced.
                page = 1;
                usePresenter.getOrdersData(userId, token, type, page, limit,true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                isLoadingMore = true;
                // The page is advanced before the request; getOrdersData and initOrderFailed step
                // it back if this page does not arrive.
                page++;
                usePresenter.getOrdersData(userId, token, type, page, limit,false);
            }
        });

    }

    private void initDate() {
        // The presenter is built only after the views are bound, because start calls back into
        // initTitleBar.
        usePresenter = new UsePresenter( this, this);
        usePresenter.start();
        xrvRefreshUseData.showLoading();
        // The first load is a refresh, so it clears the list and decides whether the empty layout
        // shows.
        usePresenter.getOrdersData( userId, token, type, page, limit ,true);
    }


    @Override
    public void getOrdersData(MineOrders mineOrders, boolean isRefresh) {

        // Called for every reply, refresh or append, since the spinner from initDate may still be
        // on screen.
        xrvRefreshUseData.dismissLoading();
        if (!isRefresh) {
            isLoadingMore = false;
        }

        // The reply's data is read only after CheckCode accepts its code; rejected replies only
        // stop the refresh or undo the page step.
        if (CheckCode.isCheckCode(this, mineOrders.code)) {
            List<OrderSerialize> listOrders = null;
            if (mineOrders.data.orderlist != null) {
                listOrders = mineOrders.data.orderlist;
            }
            if (isRefresh) {
                xrvRefreshUseData.stopRefresh();
                ordersData.clear();
                // A missing or empty order list on refresh shows the empty layout with its stroll
                // button.
                if (listOrders == null || listOrders.size() == 0) {
                    xrvRefreshUseData.enableEmptyView(true);
                } else {
                    //总数超过一页时允许继续加载
                    if (mineOrders.data.total > limit) {
                        // For example, total 25 with limit 10 leaves more to fetch, so load-more
                        // is re-enabled; with total 8 it stays as it was.
                        xrvRefreshUseData.setLoadComplete(false);

                    }
                    xrvRefreshUseData.enableEmptyView(false);
                    ordersData.addAll(listOrders);
                    orderAdapter.setData(ordersData);
                }
            } else {
                // A non-empty page is appended; an empty one means the end was reached and
                // load-more is marked complete.
                if (listOrders != null && listOrders.size() != 0) {
                    ordersData.addAll(listOrders);
                    orderAdapter.notifyDataSetChanged();
                    xrvRefreshUseData.stopLoadMore();
                } else {
                    xrvRefreshUseData.setLoadComplete(true);
                }
            }
        } else if (isRefresh) {
            xrvRefreshUseData.stopRefresh();
        } else {
            // Undoes the increment from onLoadMore so the next attempt asks for the same page
            // again, e.g. page 3 falls back to 2.
            page--;
            xrvRefreshUseData.stopLoadMore();
        }
    }

    @Override
    public void initDeleteOrderDiscards(BaseBean message, int position) {
        // A code of 0 is the only case treated as success; any other code shows the server's
        // message and leaves the list as is.
        if (message.code == 0) {
            // Raising the shared flag makes this and other order screens reload from page 1 on
            // their next onStart.
            NyApplication.getIntstance( ).setUpdateOrder( true );
            ToastUtil.showShort( delete_order );
            // Removes the snapshot saved when the user confirmed, and finds where that order sits
            // now.
            int index = OrderSerialize.indexOf( ordersData, deletingOrders.remove( position ) );
            // A negative index means the order is no longer in the list, for example after a
            // refresh replaced it, so nothing is removed.
            if (index < 0) {
                return;
            }
            ordersData.remove( index );
            orderAdapter.notifyItemRemoved( index );
            // Rebinds the remaining rows so their stored positions shift up.
            orderAdapter.notifyItemRangeChanged( 0, ordersData.size( ) );
        } else {
            ToastUtil.showShort( message.msg );
        }
    }

    @Override
    public void initOrderFailed() {
        xrvRefreshUseData.dismissLoading();
        xrvRefreshUseData.stopRefresh();
        // Only a failed append rolls back; on a failed refresh page is already 1 and stays there.
        if (isLoadingMore && page > 1) {
            isLoadingMore = false;
            page--;
            xrvRefreshUseData.stopLoadMore();
        }
        ToastUtil.showShort(R.string.network_request_failed);
    }

    @Override
    public void initTitleBar() {
        tbPendingUseTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbPendingUseTitle.setTitle(fragment_mine_pending_use, R.drawable.icon_red_triangle_down);
        tbPendingUseTitle.setTitleSize(13);
        tbPendingUseTitle.setTitleColor(common_black);
        tbPendingUseTitle.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored below the title's center text so the menu drops from the
                // title.
                showPopupWindow(tbPendingUseTitle.getmCenterText());
            }
        });
        tbPendingUseTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /*
     * 显示PopupWindow弹框
	 */
    private void showPopupWindow(TextView view) {
        // The arrow flips up while the menu is open; every path that closes the menu flips it back
        // down.
        tbPendingUseTitle.setCenterTextDrawable( R.drawable.icon_red_triangle_up );
        // The popup and its option listeners are created once and reused, so initPop runs only on
        // the first open.
        if (popupWindow == null) {
            //加载視圖
            View mgPopuView = LayoutInflater.from(this).inflate(R.layout.popup_window_all_order, null);
            //屏幕寬高
            popupWindow = new PopupWindow(mgPopuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            initPop(mgPopuView);
        }
        popupWindow.setAnimationStyle(R.style.pw_animation);
        popupWindow.setTouchInterceptor( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch above the popup, such as on the title bar, resets the arrow but returns
                // false so the popup's outside-touch handling still closes it.
                if (event.getY() < 0) {
                    tbPendingUseTitle.setCenterTextDrawable( R.drawable.icon_red_triangle_down );
                }
                // Touches more than 190dp below the popup's top count as outside the menu: the
                // popup is closed and the event is consumed.
                int dp2px = DensityUtil.dp2px( getApplicationContext(), 190 );
                if (event.getY() > dp2px) {
                    popupWindow.dismiss();
                    tbPendingUseTitle.setCenterTextDrawable( R.drawable.icon_red_triangle_down );
                    return true;
                }
                return false;
            }
        } );
        //获取焦点
        popupWindow.setFocusable(true);
        //是否点击外部收起框（）
        popupWindow.setOutsideTouchable(true);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //输入法弹出时调整窗口大小
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.showAsDropDown(view);
    }

    //初始化弹框中的订单类型选项
    private void initPop(View mgPopuView) {
        // Declared final so the click listeners below can recolor all five options.
        final TextView pw_nuan_you_best_to_pay;
        final TextView pw_pending_settlement;
        final TextView pw_pending_use;
        final TextView pw_pending_evaluate;
        final TextView pw_all;
        pw_nuan_you_best_to_pay = (TextView) mgPopuView.findViewById(R.id.pw_nuan_you_best_to_pay);
        pw_pending_settlement = (TextView) mgPopuView.findViewById(R.id.pw_pending_settlement);
        pw_pending_use = (TextView) mgPopuView.findViewById(R.id.pw_pending_use);
        pw_pending_evaluate = (TextView) mgPopuView.findViewById(R.id.pw_pending_evaluate);
        pw_all = (TextView) mgPopuView.findViewById(R.id.pw_all);
        // Every option follows the same steps: set its type code, reset to page 1, retitle,
        // highlight itself in red and gray the rest, then reload with isRefresh true so the old
        // list is replaced.
        pw_nuan_you_best_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 5;
                page = 1;
                tbPendingUseTitle.setTitle(nuan_you_best_to_pay);
                pw_nuan_you_best_to_pay.setTextColor(common_red);

                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                // The reload is sent before the popup closes; its reply clears the list and resets
                // the empty view.
                usePresenter.getOrdersData(userId, token, type, page, limit,true);
                popupWindow.dismiss();
                tbPendingUseTitle.setCenterTextDrawable( R.drawable.icon_red_triangle_down );
            }
        });

        pw_pending_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                page = 1;
                tbPendingUseTitle.setTitle(fragment_mine_pending_settlement);
                pw_pending_settlement.setTextColor(common_red);

                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                usePresenter.getOrdersData(userId, token, type, page, limit,true);
                popupWindow.dismiss();
                tbPendingUseTitle.setCenterTextDrawable( R.drawable.icon_red_triangle_down );
            }
        });
        pw_pending_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                page = 1;
                tbPendingUseTitle.setTitle(fragment_mine_pending_use);
                pw_pending_use.setTextColor(common_red);

                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                usePresenter.getOrdersData(userId, token, type, page, limit,true);
                popupWindow.dismiss();
                tbPendingUseTitle.setCenterTextDrawable( R.drawable.icon_red_triangle_down );
            }
        });
        pw_pending_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                page = 1;
                tbPendingUseTitle.setTitle(fragment_mine_pending_evaluate);
                pw_pending_evaluate.setTextColor(common_red);

                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                usePresenter.getOrdersData(userId, token, type, page, limit,true);
                popupWindow.dismiss();
                tbPendingUseTitle.setCenterTextDrawable( R.drawable.icon_red_triangle_down );
            }
        });
        pw_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                page = 1;
                tbPendingUseTitle.setTitle(all_order);
                pw_all.setTextColor(common_red);

                pw_nuan_you_best_to_pay.setTextColor(common_dark_gray);
                pw_pending_settlement.setTextColor(common_dark_gray);
                pw_pending_use.setTextColor(common_dark_gray);
                pw_pending_evaluate.setTextColor(common_dark_gray);
                usePresenter.getOrdersData(userId, token, type, page, limit,true);
                popupWindow.dismiss();
                tbPendingUseTitle.setCenterTextDrawable( R.drawable.icon_red_triangle_down );
            }
        });
    }


}
