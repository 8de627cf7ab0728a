/*
 * Drives the tool screen. start sets up the title bar first, then asks the model for the list. It
 * parses the returned text into a ShortcutIndexBean and hands it to the view when its code is 0.
 * The failure and completion callbacks have empty bodies.
 */
package com.daldevia.ui.tool;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.ShortcutIndexBean;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

public class ToolPresenter implements ToolContract.Presenter {
    public ToolContract.View toolView;
    public ToolContract.Model toolModel;
    public ToolPresenter(ToolContract.View toolView) {
        this.toolView = toolView;
        this.toolModel = new ToolModel();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {
        toolView.initTitleBar();
        toolModel.getShortcutTool(new OnLoadListener() {
            @Override
            public void onLoadSucessed(String t) {
                ShortcutIndexBean shortcutIndexBean = GsonTools.changeGsonToBean(t, ShortcutIndexBean.class);
                // Any non-zero code shows the response's msg as a long toast, and the list is not
                // updated.
                if (shortcutIndexBean.code == 0) {
                    toolView.initDataList(shortcutIndexBean);
                }else {
                    ToastUtil.showLong(shortcutIndexBean.msg);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }

            @Override
            public void onLoadCompleted() {

            }
        });
    }
}
