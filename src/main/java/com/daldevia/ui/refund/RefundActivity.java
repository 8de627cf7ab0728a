/*
 * Shows the user's refund orders as a paged list with pull-to-refresh and automatic load-more,
 * backed by RefundPresenter. onCreate binds views, sets up the list and listeners, and reads token
 * and user_id from shared preferences. It then lets the presenter set the title bar through start
 * and requests page 1. Each request passes status 4 and the current page. The presenter answers
 * through initRefundOrder or initFailed, which merge results into ordersData or roll page back.
 */
package com.daldevia.ui.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldevia.R;
import com.daldevia.adapter.RefundAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.MineOrders;
import com.daldevia.data.bean.OrderSerialize;
import com.daldevia.ui.merchants.MerchantsActivity;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.refreshview.CustomFooterView;
import com.daldevia.widget.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @describe 退款
 */
public class RefundActivity extends BaseActivity<RefundContract.Presenter> implements RefundContract.View {

    @BindView(R.id.rv_refund_content)
    RecyclerView rvRefundContent;
    @BindView(R.id.tb_refund_title)
    TitleBar tbRefundTitle;
    @BindView(R.id.xrv_refund)
    XRefreshView xrvRefund;

    @BindString(R.string.fragment_mine_refund)
    String fragment_mine_refund;
    @BindColor(R.color.common_black)
    int common_black;

    private RefundAdapter refundAdapter;
    /**
     * Passed to RefundAdapter at creation; this code only clears and appends to it, then calls
     * notifyDataSetChanged so the list redraws.
     */
    List<OrderSerialize> ordersData = new ArrayList<>();
    /**
     * Page most recently requested. It starts at 1, is raised before each load-more and lowered
     * again when that load fails, so the next attempt asks for the same page.
     */
    private int page = 1;
    private int limit = 10;

    private String token, userId;
    RefundPresenter refundPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // bind must come before initView and start, because both use the bound views and the bound
        // string and colour.
        ButterKnife.bind(this);
        initView();

        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        refundPresenter = new RefundPresenter(this, this);
        refundPresenter.start();

        // The first load is sent with isRefresh false, so its answer takes the append branch of
        // initRefundOrder. An empty first page therefore marks loading complete instead of showing
        // the empty layout.
        xrvRefund.showLoading();
        refundPresenter.getRefundOrdersData(userId, token, 4, page, limit, false);
    }


    private void initView() {
        rvRefundContent.setLayoutManager(new LinearLayoutManager(this));
        refundAdapter = new RefundAdapter(this, ordersData);
        // A footer is attached only when the adapter does not have one yet.
        if (refundAdapter.getCustomLoadMoreView() == null) {
            refundAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        }
        rvRefundContent.setHasFixedSize(true);
        rvRefundContent.setAdapter(refundAdapter);

        xrvRefund.setPullRefreshEnable(true);
        xrvRefund.setPullLoadEnable(true);
        xrvRefund.setAutoLoadMore(true);// 自动加载更多
        xrvRefund.setPinnedTime(1000);
        // The empty layout's ll_pending_use_stroll view opens MerchantsActivity when tapped.
        xrvRefund.setEmptyView(R.layout.layout_no_related_order);
        xrvRefund.getEmptyView().findViewById(R.id.ll_pending_use_stroll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RefundActivity.this, MerchantsActivity.class);
                startActivity(intent);
            }
        });
        xrvRefund.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and passes isRefresh true, so the old rows are
                // cleared when the answer arrives.
                page = 1;
                refundPresenter.getRefundOrdersData(userId,token , 4, page, limit, true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // page is raised before the request, and initFailed or a non-zero code lowers it
                // again; for example, a failed load of page 3 leaves page at 2.
                page++;
                refundPresenter.getRefundOrdersData(userId,token , 4, page, limit, false);
            }
        });
    }

    @Override
    public void initTitleBar() {
        tbRefundTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbRefundTitle.setTitle(fragment_mine_refund);
        tbRefundTitle.setTitleSize(13.0F);
        tbRefundTitle.setTitleColor(common_black);
        tbRefundTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initFailed() {
        // Any failure ends the initial loading view and a running refresh. page above 1 is taken
        // to mean a load-more was in flight, so page is rolled back and the footer stopped.
        xrvRefund.dismissLoading();
        xrvRefund.stopRefresh();
        if (page > 1) {
            page--;
            xrvRefund.stopLoadMore();
        }
        ToastUtil.showShort(R.string.network_request_failed);
    }

    @Override
    public void initRefundOrder(MineOrders mineOrders, boolean isRefresh) {
        xrvRefund.dismissLoading();
        // With a non-zero code the loading view and the indicator are stopped and the list stays
        // unchanged.
        if (mineOrders.code == 0) {
            // A missing orderlist is handled the same way as an empty one.
            List<OrderSerialize> orders = null;
            if (mineOrders.data.orderlist != null) {
                orders = mineOrders.data.orderlist;
            }
            if (isRefresh) {
                ordersData.clear();
                // A refresh re-opens load-more, which an earlier empty page may have closed.
                xrvRefund.setLoadComplete(false);
                if (orders == null || orders.size() == 0) {
                    // An empty refresh shows the empty layout; ordersData has already been cleared
                    // at this point.
                    xrvRefund.enableEmptyView(true);
                } else {
                    xrvRefund.enableEmptyView(false);
                    ordersData.addAll(orders);
                    refundAdapter.notifyDataSetChanged();
                }
                xrvRefund.stopRefresh();
            } else {
                if (orders == null || orders.size() == 0) {
                    // An empty page ends load-more. page is not lowered here, so it stays one past
                    // the last page that had rows.
                    xrvRefund.setLoadComplete(true);
                } else {
                    ordersData.addAll(orders);
                    refundAdapter.notifyDataSetChanged();
                    xrvRefund.stopLoadMore();
                }
            }
        } else if (isRefresh) {
            xrvRefund.stopRefresh();
        } else {
            page--;
            xrvRefund.stopLoadMore();
        }
    }
}
