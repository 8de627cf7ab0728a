/*
 * Defines the model, view and presenter roles for the withdrawal-record screen. The presenter asks
 * the model for a page of records and passes the parsed result, or a failure, back to the view.
 */
package com.daldevia.ui.withdrawrecord;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.WithdrawRecord;

public class RecordContract {

    interface Model {

        /**
         * The response argument carries the user id when the activity calls in. Page starts at 1
         * there, and limit is the page size.
         */
        void getWithdrawsRecordData(OnLoadListener listener, String response, String token, int page, int limit);
    }

    interface View extends BaseView {

        void initTitleBar();

        void initRecordData(WithdrawRecord response, boolean isRefresh);

        void initFailed();

    }

    interface Presenter extends BasePresenter {

        void getRecordData(String response, String token, int page, int limit, boolean isRefresh);
    }

}
