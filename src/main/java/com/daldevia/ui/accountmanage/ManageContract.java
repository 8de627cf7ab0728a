/*
 * Declares the MVP roles for the account-management screen: fetching the user's information,
 * saving edited fields, and uploading a head image, each with matching View callbacks for the
 * result or a failure.
 */
package com.daldevia.ui.accountmanage;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.UserInformation;

import java.util.Map;

import okhttp3.RequestBody;

public class ManageContract {
    interface Model {
        void getInformation(OnLoadListener onLoadListener, Map<String, String> params);

        void saveUserInformaiton(OnLoadListener onLoadListener, Map<String, String> params);

        /**
         * The token and userid are passed as separate arguments next to the image body, rather
         * than in a params map as the other two calls do.
         */
        void uploadHeadImg(OnLoadListener onLoadListener, String token, String userid, RequestBody headImg);
    }

    interface Presenter extends BasePresenter {
        void initInformation(Map<String, String> params);

        void initSaveUserInformaiton(Map<String, String> params);

        void initUploadHeadImg(String token, String userid, RequestBody headImg);
    }

    interface View extends BaseView {
        void initTitleBar();

        void initInformationData(UserInformation userInformation);

        void initSaveUserInformaitonData(BaseBean baseBean);

        /**
         * The presenter uses this single failure callback for both the information fetch and the
         * save.
         */
        void netconnetFailed();

        void initUploadHeadImg(BaseBean baseBean);

        /**
         * Used only for upload failures, so the upload has its own error path.
         */
        void initUploadFaliure();
    }
}
