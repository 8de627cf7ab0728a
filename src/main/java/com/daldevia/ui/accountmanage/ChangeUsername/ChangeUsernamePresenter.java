/*
 * Links ChangeUsernameActivity to ChangeUsernameModel: it forwards the request params, parses a
 * successful response body into a BaseBean with Gson, and passes either that bean or a failure
 * signal to the view.
 */
package com.daldevia.ui.accountmanage.ChangeUsername;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.util.GsonTools;

import java.util.Map;

public class ChangeUsernamePresenter implements ChangeUsernameContract.Presenter {
    private ChangeUsernameContract.View view;
    private ChangeUsernameContract.Model model;

    public ChangeUsernamePresenter(ChangeUsernameContract.View view) {
        this.view = view;
        model=new ChangeUsernameModel();
    }

    @Override
    public void changeUsername(Map<String, String> params) {
        model.changeUsername(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // The whole response is parsed as a BaseBean; the view then decides what to do
                // from its code.
                BaseBean baseBean = GsonTools.changeGsonToBean(result, BaseBean.class);
                view.changeUsername(baseBean);
            }

            @Override
            public void onLoadFailed(String e) {
                view.changeUsernameFailed();

            }
        },params);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // After this call the presenter no longer holds the view reference.
        view=null;
    }
}
