/*
 * Pages through one recommendation's entries. onCreate wires the grid, the refresh view and the
 * presenter, then requests page 1, and the presenter answers through initListData. page and
 * isRefresh are shared between the callbacks: onRefresh resets them to page 1 in replace mode,
 * onLoadMore advances page in append mode, and initListData reads isRefresh to choose. detaillist
 * backs both the adapter and the tap handler, so tapping position n opens the nth shown entry.
 */
package com.daldevia.ui.recommendcontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.adapter.RecommendSonAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.RecommendBean;
import com.daldevia.ui.mapping.MappingActivity;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * All entries of one recommendation, opened from RecommendFragment with "RECOMMEND_ID" (int) and
 * "TITLE". The remark heads a paged grid of entries; pull to refresh reloads page 1 and scrolling
 * down appends the next page. Tapping an entry opens its link through MappingActivity.
 */
public class RecommendContentActivity extends BaseActivity<RecommendContentContract.Presenter> implements RecommendContentContract.View {
    TitleBar tbRecommendContentTitle;
    TextView tvRecommendContentRemark;
    XRefreshView xrvRecommendContentRefresh;
    GridView gvRecommendContent;

    /**
     * Defaults to 0 when the intent carries no RECOMMEND_ID.
     */
    private int recommendId;
    private int page = 1;
    /**
     * The page size sent with every request. The end-of-data check in initListData uses the
     * server's total instead.
     */
    private int limit = 10;
    /**
     * True for the first load and for pull-to-refresh, false for load-more.
     */
    private boolean isRefresh = true;
    private List<RecommendBean.RecommendDetail> detaillist;
    private RecommendSonAdapter recommendSonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_content);
        tbRecommendContentTitle = (TitleBar) findViewById(R.id.tb_recommend_content_title);
        tvRecommendContentRemark = (TextView) findViewById(R.id.tv_recommend_content_remark);
        xrvRecommendContentRefresh = (XRefreshView) findViewById(R.id.xrv_recommend_content_refresh);
        gvRecommendContent = (GridView) findViewById(R.id.gv_recommend_content);

        Intent intent = getIntent();
        recommendId = intent.getIntExtra("RECOMMEND_ID", 0);
        initTitleBar(intent.getStringExtra("TITLE"));

        // Only ever changed in place, with clear and addAll, so the adapter built over it keeps
        // showing the current entries.
        detaillist = new ArrayList<>();
        recommendSonAdapter = new RecommendSonAdapter(detaillist, this);
        gvRecommendContent.setAdapter(recommendSonAdapter);
        gvRecommendContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecommendContentActivity.this, MappingActivity.class);
                // The entry's link and title travel under url_data and url_title, the same keys
                // PublicWebViewActivity reads.
                intent.putExtra("url_data", detaillist.get(position).linkurl);
                intent.putExtra("url_title", detaillist.get(position).title);
                startActivity(intent);
            }
        });

        xrvRecommendContentRefresh.setPullLoadEnable(true);
        xrvRecommendContentRefresh.setPullRefreshEnable(true);
        xrvRecommendContentRefresh.setAutoLoadMore(true);
        xrvRecommendContentRefresh.setEmptyView(R.layout.layout_emptyview);
        // Tapping the empty view starts a refresh, which gives the user a retry after an empty
        // first page.
        xrvRecommendContentRefresh.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xrvRecommendContentRefresh.startRefresh();
            }
        });
        xrvRecommendContentRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isRefresh = true;
                mPresenter.initRecommendDetil(recommendId, page, limit);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // page is raised before the request goes out, for example from 1 to 2 on the first
                // scroll to the bottom.
                page++;
                isRefresh = false;
                mPresenter.initRecommendDetil(recommendId, page, limit);
            }
        });

        // The presenter is created after all listeners are in place. The first request for page 1
        // then follows start().
        mPresenter = new RecommendContentPresenter(this);
        mPresenter.start();
        mPresenter.initRecommendDetil(recommendId, page, limit);
    }

    private void initTitleBar(String title) {
        tbRecommendContentTitle.setBackgroundColor(getResources().getColor(R.color.common_white));
        tbRecommendContentTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbRecommendContentTitle.setTitle(title);
        tbRecommendContentTitle.setTitleSize(13f);
        tbRecommendContentTitle.setTitleColor(getResources().getColor(R.color.common_black));
        tbRecommendContentTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The presenter calls this only for code 0. A refresh replaces the entries, a later page is
     * appended; paging ends once all "total" entries are shown or a page comes back empty.
     */
    @Override
    public void initListData(RecommendBean recommendBean) {
        RecommendBean data = recommendBean.data;
        List<RecommendBean.RecommendDetail> pageList = data.detaillist;
        // The remark is updated from every reply, whether it comes from a refresh or a load-more.
        tvRecommendContentRemark.setText(data.remark);
        if (isRefresh) {
            detaillist.clear();
            // An empty first page shows the empty view, and the list stays cleared.
            if (pageList == null || pageList.size() == 0) {
                xrvRecommendContentRefresh.enableEmptyView(true);
            } else {
                xrvRecommendContentRefresh.enableEmptyView(false);
                detaillist.addAll(pageList);
            }
            recommendSonAdapter.notifyDataSetChanged();
            // Ends the pull indicator once the new data is in the adapter.
            xrvRecommendContentRefresh.stopRefresh();
        } else {
            if (pageList == null || pageList.size() == 0) {
                // An empty later page ends paging and returns early, so the total check below is
                // skipped.
                xrvRecommendContentRefresh.setLoadComplete(true);
                return;
            }
            detaillist.addAll(pageList);
            recommendSonAdapter.notifyDataSetChanged();
            // Ends the load-more indicator after the page has been appended.
            xrvRecommendContentRefresh.stopLoadMore();
        }
        // Worked example: with total 25 and limit 10, pages 1 and 2 give 20 entries, and 20 < 25
        // keeps loading open. Page 3 adds 5, and 25 >= 25 ends paging. When total is null, this
        // line never ends paging, so only an empty page does.
        xrvRecommendContentRefresh.setLoadComplete(data.total != null && detaillist.size() >= data.total.intValue());
    }
}
