/*
 * Connects the registration view to RegisterModel. Each request gets a fresh OnLoadListener that
 * parses the reply JSON into a BaseBean and routes it. Captcha replies go back to the view's
 * initGetCaptcha, while register replies are handled here with a toast. Every load failure goes to
 * the view's netconnectFailed.
 */
package com.daldevia.ui.register;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

import java.util.Map;

public class RegisterPresenter implements RegisterContract.Presenter {
    private RegisterContract.Model registerModel;
    private RegisterContract.View registerView;


    public RegisterPresenter(RegisterContract.View registerView) {
        this.registerView = registerView;
        this.registerModel = new RegisterModel();
    }

    @Override
    public void start() {
        // start only triggers the view's title bar setup.
        registerView.initTitleBar();
    }

    @Override
    public void onDestroy() {
        if (registerView != null) {
            registerView = null;
        }
    }

    @Override
    public void initCaptcha(Map<String, String> mobileMap) {
        registerModel.getCaptchaData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // GsonTools maps the reply into a BaseBean, whose code and msg the view then
                // reads.
                BaseBean captchaBean = GsonTools.changeGsonToBean(result, BaseBean.class);
                registerView.initGetCaptcha(captchaBean);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                registerView.netconnectFailed();
            }
        }, mobileMap);
    }

    @Override
    public void initRegisterData(Map<String,String> map) {
        // Completion is ignored by both listeners; only success and failure lead to any action.
        registerModel.postRegisterData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                Log.e("xxx","注册："+result );
                BaseBean baseBean = GsonTools.changeGsonToBean(result,BaseBean.class);
                // Success is code 0, tested directly rather than through CheckCode. A reply with
                // code 0 shows the success toast, and any other code shows the server's msg.
                // Nothing else happens on success, so the screen stays open.
                if(baseBean.code == 0){
                    ToastUtil.showShort("注册成功");
                }else {
                    ToastUtil.showShort(baseBean.msg);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
                registerView.netconnectFailed();
            }
        },map);
    }


}
