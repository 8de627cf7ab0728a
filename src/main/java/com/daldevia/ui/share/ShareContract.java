/*
 * Declares the share screen's three package-private contracts: the presenter takes the request
 * parameters, the model adds an OnLoadListener for the raw reply, and the view receives the parsed
 * Share.
 */
package com.daldevia.ui.share;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.Share;

import java.util.HashMap;

public class ShareContract {
    interface  Presenter extends BasePresenter{
        void getShareData(HashMap<String, String> params);
    }
    interface  View extends BaseView{
        void getShareData(Share share);
    }

    interface Model{
        void getShareData(OnLoadListener listener, HashMap<String, String> params);
    }
}
