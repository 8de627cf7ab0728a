/*
 * Sits between CommentActivity and CommentModel. Each operation hands the model a listener that
 * parses the reply into a BaseBean and passes it to the view: an upload reply goes to
 * initUploadImgData and a comment reply to initOrderComment. Both kinds of failure call
 * initOrderCommentFailed, so the view cannot tell which step failed. start sets up the title bar,
 * and onDestroy drops the view reference.
 */
package com.daldevia.ui.comment;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.util.GsonTools;

import java.util.Map;

import okhttp3.RequestBody;

public class CommentPresenter implements CommentContract.Presenter {

    CommentContract.View commentView;
    CommentContract.Model commentModel;

    public CommentPresenter(CommentContract.View commentView) {
        this.commentView = commentView;
        // The model is created here, one per presenter.
        commentModel = new CommentModel();
    }

    @Override
    public void initOrderComment(int orderid, Map<String, Object> params) {
        commentModel.postOrderComment(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                // The raw reply is logged before it is parsed.
                Log.e("xxx", "orderComment:" + t);
                BaseBean bean = GsonTools.changeGsonToBean(t, BaseBean.class);
                commentView.initOrderComment(bean);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                commentView.initOrderCommentFailed();

            }
        }, orderid, params);
    }

    @Override
    public void upLoadFiles(Map<String, RequestBody> params) {
        commentModel.upLoadFiles(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                Log.e("xxx", "upLoadFiles上传图片:" + t);
                BaseBean bean = GsonTools.changeGsonToBean(t, BaseBean.class);
                commentView.initUploadImgData(bean);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                Log.e("xxx", "upLoadFiles上传图片onLoadFailed:" + errMsg);
                // Upload failures reuse the comment failure callback, which only closes the
                // loading dialog.
                commentView.initOrderCommentFailed();

            }
        }, params);
    }

    @Override
    public void start() {
        // start is used only to set up the title bar, so the view's fields must already be bound.
        commentView.initTitleBar();
    }

    @Override
    public void onDestroy() {
        if (commentView != null) {
            commentView = null;
        }
    }
}
