/*
 * Sits between the fragment and ZFBModel: it asks the model for a request, parses the returned
 * JSON with GsonTools into UserStats or BaseBean, and passes the result to the view. On any load
 * failure it calls initFailed instead. The view reference is set in the constructor and dropped in
 * onDestroy.
 */
package com.daldevia.ui.withdrawcash.zfb;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.UserStats;
import com.daldevia.util.GsonTools;

import java.util.Map;

public class ZFBPresenter implements ZFBContract.Presenter{


    ZFBContract.View zfbView;
    ZFBContract.Model zfbModel;


    public ZFBPresenter(ZFBContract.View view) {
        this.zfbView = view;
        zfbModel = new ZFBModel();

    }

    @Override
    public void start() {

    }

    @Override
    public void initUserStatsData(String userid, String token) {
        zfbModel.getUserStatsData(new OnLoadListener() {
            // Completion carries no data here; results and failures are handled in the other two
            // callbacks.
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                // Logs the raw JSON under the tag "xxx" before parsing; the view then receives the
                // data member of the parsed object, not the object itself.
                Log.d("xxx", "用户相关统计：" + json);
                UserStats userStats = GsonTools.changeGsonToBean(json, UserStats.class);
                zfbView.initUserStatsData(userStats.data);

            }

            @Override
            public void onLoadFailed(String errMsg) {
                zfbView.initFailed();
            }

        },userid, token);
    }

    @Override
    public void initWithdrawData(String userid, Map<String,String> maps) {
        zfbModel.postWithdrawData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                // The whole parsed BaseBean goes to the view, which checks its code before
                // treating the withdrawal as done.
                BaseBean baseBean = GsonTools.changeGsonToBean(json, BaseBean.class);
                zfbView.initWithdrawData(baseBean);
                Log.d("xxx", "提现：" + json);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                zfbView.initFailed();
            }

        },userid, maps);

    }

    @Override
    public void onDestroy() {
        if (zfbView != null) {
            zfbView = null;
        }
    }

}
