/*
 * Connects the collection screen to its model. Each request method hands the model an anonymous
 * OnLoadListener that parses the JSON reply with GsonTools and pushes the bean to the view: a
 * CollectBean to setData for the list, or a BaseBean to overCancleCollect for a cancel. Failures
 * are handled differently: a failed list load calls the view's initFailed, while a failed cancel
 * only shows a short network-failure toast.
 */
package com.daldevia.ui.collect;

import com.daldevia.R;
import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.CollectBean;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

import java.util.Map;

public class MineCollectPresenter implements MineCollectContract.Presenter {

    MineCollectContract.View mineCollectView;
    MineCollectContract.Model mineCollectModel;

    public MineCollectPresenter(MineCollectContract.View mineCollectView) {
        this.mineCollectView = mineCollectView;
        // The model is created here rather than passed in, so each presenter has its own
        // MineCollectModel.
        mineCollectModel = new MineCollectModel();
    }

    /**
     * start is empty, so nothing loads until getCollectData is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void getCollectData(String userid, String token, String cityid,
                               String districtid, String catid, String subcatid, String longitude, String latitude) {
        mineCollectModel.getCollectData(new OnLoadListener() {
            // Nothing is needed on completion, because the data was already delivered in
            // onLoadSucessed.
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                CollectBean collectBean = GsonTools.changeGsonToBean(t, CollectBean.class);
                mineCollectView.setData(collectBean);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                mineCollectView.initFailed();
            }
        }, userid, token, cityid, districtid, catid, subcatid, longitude, latitude);
    }

    @Override
    public void cancleCollect(String userid, Map<String, String> maps) {
        mineCollectModel.cancleCollect(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                BaseBean baseBean = GsonTools.changeGsonToBean(t, BaseBean.class);
                mineCollectView.overCancleCollect(baseBean);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // A cancel failure only shows a toast. The view gets no callback, so its state
                // stays as it was.
                ToastUtil.showShort(R.string.network_request_failed);
            }
        }, userid, maps);
    }

    @Override
    public void onDestroy() {
        // Only the view reference is dropped; the model and any listeners already handed to it are
        // left as they are.
        if (mineCollectView != null) {
            mineCollectView = null;
        }
    }
}
