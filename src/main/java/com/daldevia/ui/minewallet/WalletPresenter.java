/*
 * Connects the wallet view to WalletModel. start asks the view to set up its title bar.
 * initUserStatsData fetches the stats, parses the reply text into UserStats with GsonTools and
 * passes it to the view, or calls initFailed on failure. onDestroy drops the view reference.
 */
package com.daldevia.ui.minewallet;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.UserStats;
import com.daldevia.util.GsonTools;

/**
 * 钱包 Presenter
 */

public class WalletPresenter implements WalletContract.Presenter{

    WalletContract.Model walletModel;
    WalletContract.View walletView;


    public WalletPresenter(WalletContract.View walletView) {
        this.walletView = walletView;
        this.walletModel = new WalletModel();
    }


    @Override
    public void initUserStatsData(String customerId, String token) {
        // The completion callback does nothing; only the success and failure paths reach the view.
        walletModel.getUserStatsData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String content) {
                // The raw reply is logged under the tag "xxx" before it is parsed.
                Log.d("xxx","用户相关统计："+content);
                UserStats userStats = GsonTools.changeGsonToBean(content, UserStats.class);
                walletView.initUserStatsData(userStats);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                walletView.initFailed();
            }
        }, customerId, token);
    }


    @Override
    public void start() {
        walletView.initTitleBar();
    }

    @Override
    public void onDestroy() {
        if (walletView != null) {
            walletView = null;
        }
    }
}
