/*
 * Drives the account-management screen: each init method starts one ManageModel call and gives it
 * an OnLoadListener. That listener parses the response with Gson into UserInformation or BaseBean
 * and calls back into the view. start() asks the view to set up its title bar, and onDestroy
 * clears the view so that responses arriving later skip the guarded callbacks.
 */
package com.daldevia.ui.accountmanage;

import android.content.Context;
import android.util.Log;

import com.daldevia.R;
import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.UserInformation;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

import java.util.Map;

import okhttp3.RequestBody;

public class ManagePresenter implements ManageContract.Presenter {
    private Context context;
    /**
     * This is null after onDestroy, which is why most callbacks below check it first.
     */
    ManageContract.View manageView;
    ManageContract.Model manageModel;

    public ManagePresenter(Context context, ManageContract.View view) {
        this.context = context;
        this.manageView = view;
        manageModel = new ManageModel();
    }

    @Override
    public void initInformation(Map<String, String> params) {
        manageModel.getInformation(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadSucessed(String result) {
                Log.d("xxx", "用户信息：" + result);
                // The whole response body is parsed as UserInformation before it reaches the view.
                UserInformation userInformation = GsonTools.changeGsonToBean(result, UserInformation.class);
                if (manageView != null) {
                    manageView.initInformationData(userInformation);
                }
            }

            @Override
            public void onLoadFailed(String e) {
                // The null check covers a failure that arrives after onDestroy; the log line below
                // still runs in that case.
                if (manageView != null) {
                    manageView.netconnetFailed();
                }
                Log.d("xxx", "用户信息onLoadFailed：" + e);
            }
        }, params);
    }

    @Override
    public void initSaveUserInformaiton(Map<String, String> params) {
        manageModel.saveUserInformaiton(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadSucessed(String result) {
                Log.d("xxx", "保存用户信息：" + result);
                // The save result is a BaseBean, and the view reads its code to decide between
                // success and failure.
                BaseBean baseBean = GsonTools.changeGsonToBean(result, BaseBean.class);
                manageView.initSaveUserInformaitonData(baseBean);

            }

            @Override
            public void onLoadFailed(String e) {
                manageView.netconnetFailed();
                Log.d("xxx", "保存用户信息onLoadFailed：" + e);
            }
        }, params);
    }

    @Override
    public void initUploadHeadImg(String token, String userid, RequestBody headImg) {
        manageModel.uploadHeadImg(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                Log.e("xxx", "上传头像返回值：" + result);
                // The parsed bean is reused in the log line below, after it has been delivered to
                // the view.
                BaseBean baseBean = GsonTools.changeGsonToBean(result, BaseBean.class);
                if (manageView != null) {
                    manageView.initUploadHeadImg(baseBean);
                }
                Log.e("xxx", "bean.code：" + baseBean.code);
            }

            @Override
            public void onLoadFailed(String e) {
                Log.e("xxx", "上传头像onLoadFailed: " + e);
                if (manageView != null) {
                    manageView.initUploadFaliure();
                }
                // The toast is shown even when the view has already been cleared, because it does
                // not depend on manageView.
                ToastUtil.showShort(R.string.upload_erro);
            }
        }, token, userid, headImg);
    }

    @Override
    public void start() {
        // This calls manageView without a null check, so it is meant to run while the view is
        // still attached.
        manageView.initTitleBar();
    }

    @Override
    public void onDestroy() {
        // After this, the guarded callbacks quietly skip any late response.
        if (manageView != null) {
            manageView = null;
        }
    }
}
