/*
 * Links the comment view to a MerchantInformationMoedl, which is the model it creates. start has
 * the view build its list and title bar. initMerchantComments asks the model for a page, parses
 * the JSON with Gson and forwards either the bean or a failure to the view, along with the
 * caller's refresh flag. onDestroy drops both references, and each callback checks view for null,
 * so a result that arrives later is ignored.
 */
package com.daldevia.ui.MerchantComment;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.MerchantComment;
import com.daldevia.ui.merchantinformation.MerchantInformationMoedl;
import com.daldevia.util.GsonTools;

public class MerchantCommentPresenter implements MerchantCommentContract.Presenter {
    MerchantCommentContract.View view;
    MerchantInformationMoedl model;

    public MerchantCommentPresenter(MerchantCommentContract.View view) {
        this.view = view;
        model = new MerchantInformationMoedl();
    }


    @Override
    public void start() {
        // initView must run before any result arrives, because it creates the list that the
        // results are added to.
        view.initView();
        view.initTitleBar();
    }

    @Override
    public void onDestroy() {
        // After this the presenter keeps no reference to the activity, so a request still in
        // flight cannot reach it.
        if (view != null) {
            view = null;
        }
        if (model != null) {
            model = null;
        }
    }

    @Override
    public void initMerchantComments(String mchid, int page, int limit, final boolean refresh) {
        model.getMerchantComments(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                // Parses the JSON into MerchantComment and passes the refresh flag back to the
                // view unchanged. A failure passes the flag too, so the view stops that indicator.
                MerchantComment merchantComment = GsonTools.changeGsonToBean(t, MerchantComment.class);
                if (view != null) {
                    view.initMerchantComments(merchantComment, refresh);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
                if (view != null) {
                    // The view uses this flag to choose between stopping the refresh and lowering
                    // the page number before it stops load-more.
                    view.initMerchantCommentsFailed(refresh);
                }
            }
        }, mchid, page, limit);
    }
}
