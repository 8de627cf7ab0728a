package com.daldevia.widget.refreshview;

/**
 * States shared by header and footer; STATE_NORMAL is the initial one.
 */
public enum XRefreshViewState {
    STATE_READY,    //准备状态
    STATE_REFRESHING,//刷新中
    STATE_NORMAL, //普通状态,初始状态
    STATE_LOADING, //加载更多
    STATE_COMPLETE,// 显示一个View
    STATE_FINISHED, //刷新或加载更多完成
    STATE_RELEASE_TO_LOADMORE, //释放加载更多

}
