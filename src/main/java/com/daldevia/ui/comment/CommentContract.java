/*
 * Defines the three roles of the order-comment screen. The view receives parsed replies and
 * failures, the model sends the photo upload and the comment post, and the presenter sits between
 * them, offering the same two operations without the listener.
 */
package com.daldevia.ui.comment;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 文件描述：评论订单，契约接口
 */
public class CommentContract {
    interface View extends BaseView {
        void initTitleBar();
        void initUploadImgData(BaseBean baseBean);
        void initOrderComment(BaseBean condendBean);
        /**
         * Used when either the upload or the post fails.
         */
        void initOrderCommentFailed();
    }

    interface Model {

        void upLoadFiles(OnLoadListener onLoadListener, Map<String, RequestBody> params);
        void postOrderComment(OnLoadListener onLoadListener, int orderid, Map<String, Object> params);
    }

    interface Presenter extends BasePresenter {

        void upLoadFiles(Map<String, RequestBody> params);

        void initOrderComment(int orderid, Map<String, Object> params);
    }
}
