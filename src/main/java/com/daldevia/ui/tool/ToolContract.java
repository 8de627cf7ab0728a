/*
 * Declares the tool screen's roles. The model loads shortcut tools through a listener, and the
 * view sets up its title bar and shows the loaded list.
 */
package com.daldevia.ui.tool;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.ShortcutIndexBean;

public class ToolContract {
    interface Presenter extends BasePresenter{

    }
    interface Model{
        void getShortcutTool(OnLoadListener onLoadListener);
    }
    interface View extends BaseView{
        void initTitleBar();
        void initDataList(ShortcutIndexBean shortcutIndexBean);

    }


}
