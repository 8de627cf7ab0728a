/*
 * Contract for a pull-to-refresh header view: callbacks for each refresh state, drag progress as
 * percent and offsets, last refresh time, visibility and height.
 */
package com.daldevia.widget.refreshview.callback;

public interface IHeaderCallBack {
    void onStateNormal();

    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean success);

    void onHeaderMove(double headerMovePercent, int move, int finalHeight);

    void setRefreshTime(long lastRefreshTime);


    void show();
    void hide();

    int getHeaderHeight();

}
