/*
 * Holds the settings view and an empty model. start only asks the view to set up its title bar.
 * onDestroy drops the view reference, so the presenter no longer holds the activity.
 */
package com.daldevia.ui.usersetting;

/**
 * 1.MVPModel中包括Model层（获取数据），View层（界面展示），Presenter层（处理业务逻辑、
 * 和提供给View的接口层[void start();同时也是一个单纯的、专注于逻辑处理的类，不像Android的控件监听一样是庞大性的。]）。
 */
public class UserSettingPresenter implements UserSettingContract.Presenter {
    private int appid = 2;
    private String version = "3";
    UserSettingContract.View contractView;
    UserSettingContract.Model contractModel;

    public UserSettingPresenter(UserSettingContract.View contractView) {
        this.contractView = contractView;
        contractModel = new UserSettingModel();
    }

    @Override
    public void start() {
        contractView.initTitleBar();
    }

    @Override
    public void onDestroy(){
        if (contractView != null){
            contractView = null;
        }
    }
}
