/*
 * Connects the binding screen to MobileModel. It creates the model itself and forwards each
 * request map unchanged. Each successful reply is parsed into a BaseBean with GsonTools and handed
 * to the matching view method. start asks the view to set up its title bar and then its buttons,
 * and onDestroy drops the view reference.
 */
package com.daldevia.ui.accountmanage.bindingmobile;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.util.GsonTools;

import java.util.Map;

public class MobilePresenter implements MobileContract.Presenter {
    MobileContract.View mobileView;
    MobileContract.Model mobileModel;

    public MobilePresenter(MobileContract.View mobileView) {
        this.mobileView = mobileView;
        mobileModel = new MobileModel();
    }
    @Override
    public void initCaptcha(Map<String, String> map) {
        mobileModel.getCaptchaData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                // The raw reply is parsed as a BaseBean, and the view then decides what to do from
                // its code field.
                BaseBean bean = GsonTools.changeGsonToBean(t, BaseBean.class);
                mobileView.initGetCaptcha(bean);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, map);
    }
    @Override
    public void postBindingMobile(Map<String, String> map) {
        mobileModel.postBindingMobile(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                Log.d("xxx","绑定手机号："+t);
                BaseBean bean = GsonTools.changeGsonToBean(t, BaseBean.class);
                mobileView.initBingMobile(bean);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, map);
    }

    @Override
    public void start() {
        // The activity calls this from initView after the views are bound; the title bar is set up
        // before the buttons.
        mobileView.initTitleBar();
        mobileView.initBtnBinding();
    }

    @Override
    public void onDestroy() {
        if (mobileView != null) {
            mobileView = null;
        }

    }
}
