/*
 * Drives the home screen's combined load. start sets up the title bar, and getHomeAllData passes
 * the reply texts straight to the view without parsing. On failure it ends the refresh and shows a
 * short network error toast. onDestroy drops both references.
 */
package com.daldevia.ui.home;

import com.daldevia.R;
import com.daldevia.api.OnLoadMultiListener;
import com.daldevia.util.ToastUtil;

import java.util.ArrayList;

public class HomePresenter implements HomeContract.Presenter {
    HomeContract.View homeView;
    HomeContract.Model homeModel;

    public HomePresenter(HomeContract.View homeView) {
        this.homeView = homeView;
        homeModel = new HomeModel();
    }

    @Override
    public void start() {
        homeView.initTitleBar();
    }

    @Override
    public void getHomeAllData(String cityid, String cityCode) {
        homeModel.getHomeAllData(new OnLoadMultiListener() {
            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadSucessed(ArrayList<String> results) {
                homeView.getHomeAllData(results);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // The refresh is stopped before the toast, so the indicator ends even though no
                // data arrived.
                homeView.stopRefresh();

                ToastUtil.showShort(R.string.net_work_error);
            }
        }, cityid, cityCode);
    }

    @Override
    public void onDestroy() {
        if (homeView != null) {
            homeView = null;
        }
        if (homeModel != null) {
            homeModel = null;
        }
    }
}
