/*
 * Turns the model's raw JSON callbacks into view updates. Each request method hands the model an
 * anonymous OnLoadListener that parses the body with GsonTools into a bean and forwards it to the
 * view held in sfgView. start fetches the withdrawal config, and the other two methods fetch
 * wallet stats and submit a withdrawal. The view is set in the constructor and cleared in
 * onDestroy.
 */
package com.daldevia.ui.withdrawcash.sfg;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.UserStats;
import com.daldevia.data.bean.WithdrawConfig;
import com.daldevia.util.GsonTools;

import java.util.Map;

public class SFGPresenter implements SFGContract.Presenter {
    SFGContract.View sfgView;
    SFGContract.Model sfgModel;
    public SFGPresenter(SFGContract.View sfgView) {
        this.sfgView = sfgView;
        // SFGModel has no fields, so a fresh instance per presenter carries no shared state.
        sfgModel = new SFGModel();
    }

    @Override
    public void start() {
        sfgModel.getWithdrawConfig(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                WithdrawConfig withdrawsfg = GsonTools.changeGsonToBean(json, WithdrawConfig.class);
                // The view gets the nested data object of the parsed response, not the outer
                // wrapper; both are typed WithdrawConfig.
                sfgView.initWithdrawConfig(withdrawsfg.data);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        if (sfgView != null) {
            sfgView = null;
        }
    }

    @Override
    public void initUserStatsData(String userId, String token) {
        sfgModel.getUserStatsData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                UserStats withdrawalsModelsSfg = GsonTools.changeGsonToBean(json, UserStats.class);
                sfgView.initUserStatsData(withdrawalsModelsSfg.data);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, userId, token);
    }

    @Override
    public void initWithdrawData(String userId, Map<String, String> maps) {
        sfgModel.postWithdrawData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                // The whole BaseBean is forwarded so the view can branch on its code and show its
                // msg.
                BaseBean bean = GsonTools.changeGsonToBean(json, BaseBean.class);
                sfgView.initWithdraw(bean);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                sfgView.initFailed();
            }
        }, userId, maps);

    }
}
