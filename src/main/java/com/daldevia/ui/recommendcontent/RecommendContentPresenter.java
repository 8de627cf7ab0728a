/*
 * Mediates between the recommendation detail view and its model. initRecommendDetil asks the model
 * for one page and parses the raw reply into a RecommendBean. When code is 0 it hands the bean to
 * the view; otherwise it shows the server's msg as a long toast. start() does nothing.
 */
package com.daldevia.ui.recommendcontent;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.RecommendBean;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

public class RecommendContentPresenter implements RecommendContentContract.Presenter {

    RecommendContentContract.View recommendView;
    RecommendContentContract.Model recommendModel;

    public RecommendContentPresenter(RecommendContentContract.View mView) {
        this.recommendView = mView;
        this.recommendModel = new RecommendContentModel();

    }

    @Override
    public void start() {

    }

    /**
     * After this runs, initRecommendDetil must not be called, because the model is null. A
     * response still pending is not passed to the view.
     */
    @Override
    public void onDestroy() {

        if (recommendView != null) {
            recommendView = null;
        }
        if (recommendModel != null) {
            recommendModel = null;
        }
    }

    @Override
    public void initRecommendDetil(int recommendid,int page, int limit) {

        recommendModel.getRecommendDetail(new OnLoadListener() {
            // Completion needs no action here.
            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadSucessed(String result) {
                // Parsing runs even if the view was already dropped; only the hand-off below
                // checks for it.
                final RecommendBean recommendBean = GsonTools.changeGsonToBean(result, RecommendBean.class);
                if (recommendBean.code == 0) {
                    if (recommendView != null) {
                        recommendView.initListData(recommendBean);
                    }
                }else {
                    // The toast is shown whether or not the view is still attached.
                    ToastUtil.showLong(recommendBean.msg);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // Failures are only logged, under the same tag the list presenter uses; the view
                // is not notified.
                Log.e("getRecommends", "presentererror:" + errMsg);
            }
        },recommendid,page, limit);
    }


}
