/*
 * Screen that lists one merchant's comments page by page in a RecyclerView inside an XRefreshView.
 * onCreate binds the views, reads the merchant id and creates the presenter. The presenter's start
 * calls back into initView and initTitleBar, and the first page is then requested with refresh set
 * to true. Pull-to-refresh resets to page 1, and scrolling to the end asks for the next page. The
 * presenter answers through initMerchantComments or initMerchantCommentsFailed, and the refresh
 * flag tells each of them which indicator to stop.
 */
package com.daldevia.ui.MerchantComment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldevia.R;
import com.daldevia.adapter.MerchantCommentaAllAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.MerchantComment;
import com.daldevia.widget.RecycleViewDivider;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.refreshview.CustomFooterView;
import com.daldevia.widget.refreshview.XRefreshView;

import java.util.ArrayList;

public class MerchantCommentActivity extends BaseActivity<MerchantCommentContract.Presenter> implements MerchantCommentContract.View {


    @BindView(R.id.rv_merchant_comment)
    RecyclerView rvMerchantComment;
    @BindView(R.id.refresh_merchant_comment)
    XRefreshView refreshMerchantComment;
    @BindView(R.id.merchant_comment_titlebar)
    TitleBar merchantCommentTitlebar;

    @BindColor(R.color.line)
    public int line;
    @BindString(R.string.user_comment)
    String user_comment;

    /**
     * 1-based page number that is sent with each request. Refresh resets it, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int limit = 15;
    /**
     * The adapter is built on this same list, so refresh clears and refills it while load-more
     * appends to it.
     */
    private ArrayList<MerchantComment.MerchantCommentDesc> commentlist;
    private MerchantCommentaAllAdapter merchantCommentAdapter;
    private String mchid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_comment);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is missing, and that null is passed on to
        // every request.
        mchid = getIntent().getStringExtra("mchid");
        // start must come after ButterKnife.bind, because initView and initTitleBar use the bound
        // views.
        mPresenter = new MerchantCommentPresenter(this);
        mPresenter.start();
        mPresenter.initMerchantComments(mchid, page, limit, true);
    }

    @Override
    public void initView() {

        commentlist = new ArrayList<>();
        rvMerchantComment.setHasFixedSize(true);
        merchantCommentAdapter = new MerchantCommentaAllAdapter(this, commentlist);
        // A default CustomFooterView is set only when the adapter has no load-more footer yet.
        if (merchantCommentAdapter.getCustomLoadMoreView() == null) {
            merchantCommentAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMerchantComment.setLayoutManager(layoutManager);
        // The divider is drawn in the bound line color and is 1 thick.
        rvMerchantComment.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, line, 1));
        rvMerchantComment.setAdapter(merchantCommentAdapter);

        refreshMerchantComment.setPullLoadEnable(true);
        refreshMerchantComment.setMoveForHorizontal(true);
        refreshMerchantComment.setAutoLoadMore(true);

        refreshMerchantComment.setEmptyView(R.layout.layout_emptyview);
        refreshMerchantComment.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        refreshMerchantComment.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1 again. Its result replaces the whole list.
                page = 1;
                mPresenter.initMerchantComments(mchid, page, limit, true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request. If the request fails,
                // initMerchantCommentsFailed lowers it, so a failed page 3 leaves page at 2 and
                // the next load-more asks for page 3 again.
                page++;
                mPresenter.initMerchantComments(mchid, page, limit, false);
            }
        });
    }

    @Override
    public void initTitleBar() {
        merchantCommentTitlebar.setBackgroundColor(getResources().getColor(R.color.common_transparent_white));
        merchantCommentTitlebar.setLeftImageResource(R.drawable.icon_toolbar_back_red);
        // user_comment is filled by ButterKnife.bind, so it is ready here.
        merchantCommentTitlebar.setTitle(user_comment);
        merchantCommentTitlebar.setTitleColor(R.color.common_black);
        merchantCommentTitlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void initMerchantCommentsFailed(boolean refresh) {
        // Only the indicator that belongs to the failed request is stopped, and on a refresh page
        // stays at 1.
        if (refresh) {
            refreshMerchantComment.stopRefresh();
        } else {
            page--;
            refreshMerchantComment.stopLoadMore();
        }
    }

    @Override
    public void initMerchantComments(final MerchantComment data, boolean refresh) {
        // The result reads data.data, so the parsed response and its inner data must be non-null.
        final ArrayList<MerchantComment.MerchantCommentDesc> dataList = data.data.getCommentlist();
        if (refresh) {
            // A refresh empties the list before it looks at the result, so an empty first page
            // leaves the list empty and shows the empty view.
            commentlist.clear();
            if (dataList != null && dataList.size() != 0) {
                refreshMerchantComment.enableEmptyView(false);
                commentlist.addAll(dataList);
                // The adapter gets the same list object it already holds, now with new contents.
                merchantCommentAdapter.setData(commentlist);
                refreshMerchantComment.stopRefresh();
            } else  {
                refreshMerchantComment.enableEmptyView(true);
                refreshMerchantComment.stopRefresh();
            }
        } else {
            if (dataList != null && dataList.size() != 0) {
                // Load-more appends in place, so the adapter only needs notifyDataSetChanged.
                commentlist.addAll(dataList);
                merchantCommentAdapter.notifyDataSetChanged();
                refreshMerchantComment.stopLoadMore();
            } else {
                // An empty page marks loading as complete instead of calling stopLoadMore, and the
                // page number is not lowered.
                refreshMerchantComment.setLoadComplete(true);
            }
        }
    }
}
