/*
 * Mediates between the recommendation list view and its model. start() has the view set up its
 * title bar. initRecommends asks the model for a city's list and parses the raw reply as JSON into
 * a RecommendsBean. It passes that to the view when code is 0 and otherwise shows the server's msg
 * as a long toast. onDestroy drops the view so late replies are ignored.
 */
package com.daldevia.ui.recommend;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.RecommendsBean;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

public class RecommendPresenter implements RecommendContract.Presenter {

    RecommendContract.View recommendView;
    RecommendContract.Model recommendModel;

    public RecommendPresenter(RecommendContract.View mView) {
        this.recommendView = mView;
        this.recommendModel = new RecommendModel();

    }

    @Override
    public void start() {
        recommendView.initTitleBar();
    }

    @Override
    public void onDestroy() {
        recommendView = null;
    }

    @Override
    public void initRecommends(String cityid, final int limit, final boolean isRefresh) {
        {
            // onLoadCompleted does nothing; the view is driven only by the success and failure
            // callbacks.
            recommendModel.getRecommends(new OnLoadListener() {
                @Override
                public void onLoadCompleted() {
                }

                @Override
                public void onLoadSucessed(String result) {
                    // Checked before parsing, so a reply arriving after onDestroy does no work at
                    // all.
                    if (recommendView == null) {
                        return;
                    }
                    final RecommendsBean recommendsBean = GsonTools.changeGsonToBean(result, RecommendsBean.class);
                    // A code of 0 marks success; any other code, for example 1, skips the list
                    // update and only shows msg.
                    if(recommendsBean.code == 0){
                        recommendView.initListData(recommendsBean,isRefresh);
                    }else {
                        ToastUtil.showLong(recommendsBean.msg);
                    }
                    Log.e("xxx", "推荐recommendsBean:" + recommendsBean);
                }

                @Override
                public void onLoadFailed(String errMsg) {
                    // Request errors are logged and the view is told, so it stops an ongoing
                    // pull-to-refresh.
                    Log.e("getRecommends", "presentererror:" + errMsg);
                    if (recommendView != null) {
                        recommendView.initFailed();
                    }
                }
            },cityid,limit);
        }
    }


}
