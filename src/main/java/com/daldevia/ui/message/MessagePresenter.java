/*
 * Drives the message screen. Each call asks MessageModel for data; on success it parses the JSON
 * body with GsonTools and pushes the result to the View. getMessageData hands the parsed
 * MessagesBean and the caller's isRefresh flag to setData. setMessageRead echoes the list position
 * through setReadStatus, and deleteMessage passes the parsed BaseBean to overDeleteMessage. Failed
 * fetches and failed deletes both end in netconnectFailed.
 */
package com.daldevia.ui.message;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MessagesBean;
import com.daldevia.util.GsonTools;

import java.util.Map;

public class MessagePresenter implements MessageContract.Presenter {
    MessageContract.View messageView;
    MessageContract.Model messageModel;
    String userid;
    String token;

    /**
     * The Model is created here rather than passed in, so each presenter owns its own
     * MessageModel.
     */
    public MessagePresenter(MessageContract.View messageView) {
        this.messageView = messageView;
        messageModel = new MessageModel();
    }

    @Override
    public void start() {

    }

    /**
     * Drops the view reference, so the presenter no longer holds the screen once it is destroyed.
     */
    @Override
    public void onDestroy() {
        if (messageView != null) {
            messageView = null;
        }
    }

    @Override
    public void getMessageData(String userid,String token,  int page,int limit, int type, final boolean isRefresh) {
        messageModel.getMessagesData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                MessagesBean messagesBean = GsonTools.changeGsonToBean(t,MessagesBean.class);
                messageView.setData(messagesBean,isRefresh);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                messageView.netconnectFailed();
            }
        },userid,token,page,limit,type);
    }

    @Override
    public void setMessageRead(String token, Map<String, String> map, final int position) {
        messageModel.setMessageRead(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                BaseBean baseBean = GsonTools.changeGsonToBean(t,BaseBean.class);
                messageView.setReadStatus(position);
            }

            // A failed read request leaves the view as it is, while fetch and delete failures call
            // netconnectFailed.
            @Override
            public void onLoadFailed(String errMsg) {

            }
        },token,map);
    }

    @Override
    public void deleteMessage(String token, Map<String, String> map) {
        messageModel.deleteMessage(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                BaseBean baseBean = GsonTools.changeGsonToBean(t,BaseBean.class);
                messageView.overDeleteMessage(baseBean);

            }

            @Override
            public void onLoadFailed(String errMsg) {
                messageView.netconnectFailed();

            }
        },token,map);
    }
}
