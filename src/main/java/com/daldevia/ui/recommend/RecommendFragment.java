/*
 * Fragment showing a list of recommendations for the city kept in the cache under "city". On view
 * creation it binds views, sets up pull-to-refresh, builds a presenter, has it set up the title
 * bar and asks it for the first load. The presenter later calls back initListData or initFailed.
 * Pulling down and onRefreshAllData both request the list again with the same limit. Tapping an
 * item opens the detail screen with the item's id and title.
 */
package com.daldevia.ui.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldevia.R;
import com.daldevia.adapter.RecommendAdapter;
import com.daldevia.base.BaseLazyMainFragment;
import com.daldevia.data.bean.RecommendsBean;
import com.daldevia.ui.recommendcontent.RecommendContentActivity;
import com.daldevia.util.ACache;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.refreshview.XRefreshView;

public class RecommendFragment extends BaseLazyMainFragment implements RecommendContract.View {

    @BindView(R.id.recommend_titlebar)
    TitleBar recommendTitlebar;
    @BindView(R.id.rcv_recommend_content)
    RecyclerView rcvRecommendContent;
    @BindView(R.id.xrv_recommend_refresh)
    XRefreshView xrvRecommendRefresh;

    RecommendPresenter recommendPresenter;
    /**
     * Read from the cache when the view is created and replaced by onRefreshAllData; every later
     * request uses the current value.
     */
    private String cityid;
    /**
     * Passed unchanged as the limit of every request this fragment makes.
     */
    private int limit = 3;
    private ACache mAcache;

    /**
     * 碎片初始化方法
     */
    public static RecommendFragment newInstance() {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_main_recommend, container, false);
        // Binding has to come before initRefreshData and the presenter calls, since they all use
        // the bound fields.
        ButterKnife.bind(this, view);
        mAcache = ACache.get(getActivity());
        cityid = mAcache.getAsString("city");
        initRefreshData();
        recommendPresenter = new RecommendPresenter(this);
        // start() makes the view set up its title bar; the first load passes isRefresh true, so a
        // successful reply also calls stopRefresh.
        recommendPresenter.start();
        recommendPresenter.initRecommends(cityid, limit, true);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply still on its way is then not handed to the released views.
        recommendPresenter.onDestroy();
    }

    private void initRefreshData() {
        // Only pull-to-refresh is used; loading more at the bottom is turned off, so the list is
        // reloaded whole with the same limit.
        xrvRecommendRefresh.setPullLoadEnable(false);
        xrvRecommendRefresh.setMoveForHorizontal(true);
        xrvRecommendRefresh.setAutoLoadMore(false);
        xrvRecommendRefresh.setEmptyView(R.layout.layout_emptyview);
        // Tapping the empty view starts a refresh on the container.
        xrvRecommendRefresh.getEmptyView().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                xrvRecommendRefresh.startRefresh();
            }
        });
        xrvRecommendRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // Each pull reuses the current cityid, so a city set through onRefreshAllData is
                // picked up here too.
                recommendPresenter.initRecommends(cityid,limit,true);
            }
        });
    }

    /**
     * Switches to another city and reloads at once with a freshly built presenter; start() is not
     * called on it, so the title bar is left as it is.
     */
    public void onRefreshAllData(String newcityid){
        cityid = newcityid;
        recommendPresenter = new RecommendPresenter(this);
        recommendPresenter.initRecommends(cityid,limit,true);
    }

    /**
     * 懒加载初始化
     */
    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initTitleBar() {
        recommendTitlebar.setBackgroundColor(getResources().getColor(R.color.common_white));
        recommendTitlebar.setTitle(R.string.title_recommend);
        recommendTitlebar.setTitleSize(16);
        recommendTitlebar.setTitleColor(getResources().getColor(R.color.common_black));

    }

    @Override
    public void initFailed() {
        // Stops the refresh indicator so a failed pull does not keep spinning, then shows a short
        // network-failure toast.
        xrvRecommendRefresh.stopRefresh();
        ToastUtil.showShort(R.string.network_request_failed);
    }

    @Override
    public void initListData(final RecommendsBean recommendsBean,boolean isRefresh) {
        // Every request in this fragment passes true, so the indicator is stopped on each
        // successful reply.
        if(isRefresh){
            xrvRecommendRefresh.stopRefresh();
        }
        // Layout manager and adapter are rebuilt on each reply, so the new list replaces the old
        // one entirely instead of being appended.
        rcvRecommendContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecommendAdapter recommendAdapter = new RecommendAdapter(recommendsBean.data.recommendlist, getActivity());
        recommendAdapter.setItemClickListener(new RecommendAdapter.setOnItemClickListener() {
            @Override
            public void onClickListener(android.view.View view, int position) {
                Intent intent = new Intent(getActivity(), RecommendContentActivity.class);
                // The id is cast to int before going into the intent; position indexes the same
                // list the adapter was built from.
                intent.putExtra("RECOMMEND_ID", (int)recommendsBean.data.recommendlist.get(position).id);
                intent.putExtra("TITLE", recommendsBean.data.recommendlist.get(position).title);
                startActivity(intent);
            }
        });
        rcvRecommendContent.setAdapter(recommendAdapter);
    }
}
