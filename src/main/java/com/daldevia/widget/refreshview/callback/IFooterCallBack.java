/*
 * Contract for a load-more footer view: callbacks for each load state, plus height, visibility
 * control, and a hook that receives the XRefreshView when auto load-more is off.
 */
package com.daldevia.widget.refreshview.callback;

import com.daldevia.widget.refreshview.XRefreshView;

public interface IFooterCallBack {
    void onStateReady();
    void onStateRefreshing();
    void onReleaseToLoadMore();
    void onStateFinish(boolean hidefooter);

    void onStateComplete();//加载完使用

    int getFooterHeight();
    void show(boolean show);
    boolean isShowing();
    void callWhenNotAutoLoadMore(XRefreshView xRefreshView);
}
