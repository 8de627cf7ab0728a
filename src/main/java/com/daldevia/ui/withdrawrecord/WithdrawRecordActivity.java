/*
 * Shows the user's withdrawal history as a sticky-header list that loads pages on demand. On
 * create it reads the stored user id and token, builds the presenter, sets up the title bar
 * through start, and requests page 1. Pull-to-refresh resets to page 1, and reaching the bottom
 * requests the next page. Results arrive in initRecordData, which replaces or merges the grouped
 * map shared with the adapter. Failures arrive in initFailed, which stops the indicators and steps
 * the page counter back.
 */
package com.daldevia.ui.withdrawrecord;

import android.os.Bundle;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldevia.R;
import com.daldevia.adapter.WithdrawRecordStickyAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.WithdrawRecord;
import com.daldevia.util.CheckCode;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.refreshview.XRefreshView;
import com.daldevia.widget.refreshview.footer.CustomerFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class WithdrawRecordActivity extends BaseActivity<RecordContract.Presenter> implements RecordContract.View {

    RecordPresenter recordPresenter;
    /**
     * Page size sent with every request. It is also the threshold that decides whether a first
     * page can be followed by more pages.
     */
    private static int limit = 15;
    /**
     * Index of the last page requested, starting at 1. It changes before a request is sent and
     * initFailed steps it back.
     */
    private int page = 1;
    /**
     * Total record count from the latest successful response.
     */
    private int withdrawTotal;
    @BindView(R.id.tb_withdraw_record_title)
    TitleBar tbWithdrawRecordTitle;
    @BindView(R.id.stickyLv_withdraw_record)
    StickyListHeadersListView stickyLvWithdrawRecord;
    @BindView(R.id.xrv_withdraw_record)
    XRefreshView xrvWithdrawRecord;

    @BindColor(R.color.common_black)
    int common_black;
    @BindString(R.string.withdraw_record)
    String withdraw_record;
    private String token;
    private String userId;
    /**
     * Records are grouped under the string keys the server returns. A later page with an existing
     * key replaces that key's list: the server sends that month again with all its records up to
     * the page's end.
     */
    private HashMap<String, List<WithdrawRecord.Withdraw>> withdrawList = new HashMap<>();
    /**
     * Holds the same map instance as withdrawList, so that map is mutated in place rather than
     * reassigned.
     */
    private WithdrawRecordStickyAdapter stickyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Missing values fall back to empty strings, which are still sent with the request.
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        recordPresenter = new RecordPresenter(this);
        recordPresenter.start();
        stickyAdapter = new WithdrawRecordStickyAdapter(this, withdrawList);
        stickyLvWithdrawRecord.setAdapter(stickyAdapter);
        xrvWithdrawRecord.showLoading();
        // This first request runs before initView attaches the refresh listener. Its result takes
        // the refresh branch because isRefresh is true.
        recordPresenter.getRecordData(userId, token, page, limit, true);
        initView();
    }

    private void initView() {
        xrvWithdrawRecord.setPullRefreshEnable(true);

        // 开启上拉加载功能
        xrvWithdrawRecord.setPullLoadEnable(true);
        xrvWithdrawRecord.setAutoLoadMore(true);

        // 设置时间间隔
        xrvWithdrawRecord.setPinnedTime(1000);

        xrvWithdrawRecord.setAutoLoadMore(true);
        xrvWithdrawRecord.setCustomFooterView(new CustomerFooter(this));
        xrvWithdrawRecord.setEmptyView(R.layout.layout_no_data_withdraw_record);
        xrvWithdrawRecord.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page, whatever was loaded before.
                page = 1;
                recordPresenter.getRecordData(userId, token, page, limit, true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page advances before the request. If the request fails, initFailed steps it
                // back so the same page is requested again.
                page += 1;
                recordPresenter.getRecordData(userId, token, page, limit, false);

            }

        });
    }

    @Override
    public void initTitleBar() {
        tbWithdrawRecordTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbWithdrawRecordTitle.setTitle(withdraw_record);
        tbWithdrawRecordTitle.setTitleSize(13);
        tbWithdrawRecordTitle.setTitleColor(common_black);
        tbWithdrawRecordTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initRecordData(WithdrawRecord response, boolean isRefresh) {
        xrvWithdrawRecord.dismissLoading();
        // Only responses that pass CheckCode update the list, while dismissLoading above runs
        // either way.
        if (CheckCode.isCheckCode(this, response.code)) {
            withdrawTotal = response.data.total;
            Map<String, List<WithdrawRecord.Withdraw>> withdrawMap = response.data.withdrawlist;
            // A refresh replaces everything: the old groups are dropped before the first page's
            // groups are added.
            if (isRefresh) {
                //先清空adaper再添加数据刷新
                withdrawList.clear();
                withdrawList.putAll(withdrawMap);
                if (withdrawTotal == 0 || withdrawList == null) {
                    xrvWithdrawRecord.enableEmptyView(true);
                } else {
                    //判断是否是最后一页，来加载数据
                    if (withdrawTotal > limit) {
                        xrvWithdrawRecord.setLoadComplete(false);
                    } else {
                        xrvWithdrawRecord.setLoadComplete(true);
                    }
                    xrvWithdrawRecord.enableEmptyView(false);
                }
                xrvWithdrawRecord.stopRefresh();

            } else {
                // An empty later page means nothing lies past the current end, so loading is
                // marked complete.
                if (withdrawMap == null || withdrawMap.size() == 0) {
                    xrvWithdrawRecord.setLoadComplete(true);
                } else {
                    withdrawList.putAll(withdrawMap);
                    xrvWithdrawRecord.stopLoadMore();
                }
            }
            // The adapter receives the same map it already holds, now carrying this call's
            // changes.
            stickyAdapter.setData(withdrawList);
        }
    }

    @Override
    public void initFailed() {
        xrvWithdrawRecord.dismissLoading();
        xrvWithdrawRecord.stopRefresh();
        // Page 1 has nothing to roll back. For example, a failed page 3 sets page back to 2, and
        // the next load-more asks for page 3 again.
        if (page > 1) {
            page -= 1;
            xrvWithdrawRecord.stopLoadMore();
        }
        ToastUtil.showShort(R.string.network_request_failed);
    }
}
