/*
 * Declares the MVP contract for the message screen. The Presenter takes requests from the View,
 * asks the Model to fetch messages, mark one read or delete, and answers through the View
 * callbacks.
 */
package com.daldevia.ui.message;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MessagesBean;

import java.util.Map;

public class MessageContract {

    interface View extends BaseView {
        // 获取消息成功
        void setData(MessagesBean messagesBean, boolean isRefresh);
        // 获取网络失败
        void netconnectFailed();
        // 设置为已读
        void setReadStatus(int i);
        // 删除消息
        void overDeleteMessage(BaseBean baseBean);
    }

    /**
     * MessagePresenter hands isRefresh back to View.setData unchanged, and the int given to
     * setMessageRead comes back to View.setReadStatus.
     */
    interface Presenter extends BasePresenter {
        // 获取消息数据
        void getMessageData(String userid, String token, int page, int limit, int type, boolean isRefresh);
        // 设置为已读
        void setMessageRead(String token, Map<String, String> map, int i);
        // 删除信息
        void deleteMessage(String token, Map<String, String> map);
    }

    /**
     * Each call returns nothing and reports its outcome only through the OnLoadListener passed as
     * the first argument.
     */
    interface Model {
        void getMessagesData(OnLoadListener onLoadListener, String userid, String token, int page, int limit, int type);
        void setMessageRead(OnLoadListener onLoadListener, String token, Map<String, String> map);
        void deleteMessage(OnLoadListener onLoadListener, String token, Map<String, String> map);
    }

}
