/*
 * Connects the view to a ChangePasswordModel. rePwd forwards the request map with a listener: on
 * success it parses the response into a BaseBean with GsonTools and passes it to the view; on
 * failure it calls rePwdFailed. onDestroy clears the view, so callbacks that arrive later are
 * dropped.
 */
package com.daldevia.ui.accountmanage.changepassword;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.util.GsonTools;

import java.util.Map;

public class ChangePasswordPresenter implements ChangePasswordContract.Presenter {

    private ChangePasswordContract.View view;
    private ChangePasswordContract.Model model;

    public ChangePasswordPresenter(ChangePasswordContract.View view) {
        this.view = view;
        this.model = new ChangePasswordModel();
    }


    @Override
    public void rePwd(Map<String, String> map) {
        model.rePwdCommit(new OnLoadListener() {
            @Override
            public void onLoadSucessed(String response) {
                BaseBean baseBean = GsonTools.changeGsonToBean(response, BaseBean.class);
                // The response can arrive after onDestroy has nulled view, so each callback checks
                // it before use.
                if (view != null) {
                    view.rePwdResult(baseBean);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
                if (view != null) {
                    view.rePwdFailed();
                }
            }

            @Override
            public void onLoadCompleted() {

            }
        }, map);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        this.view = null;
    }
}
