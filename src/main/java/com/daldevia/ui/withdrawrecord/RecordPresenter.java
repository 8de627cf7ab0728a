/*
 * Connects the record screen to its model. Each request is forwarded with a listener that parses
 * the JSON into a WithdrawRecord and calls back into the view. start sets up the title bar and
 * onDestroy drops the view reference.
 */
package com.daldevia.ui.withdrawrecord;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.WithdrawRecord;
import com.daldevia.util.GsonTools;

public class RecordPresenter implements RecordContract.Presenter {

    RecordContract.Model recordModel;
    RecordContract.View recordView;


    public RecordPresenter(RecordContract.View view) {
        this.recordView = view;
        recordModel = new RecordModel();
    }

    @Override
    public void getRecordData(String response, String token, int page, int limit, final boolean isRefresh) {
        // The listener captures isRefresh so the view can tell a first-page reload from an
        // appended page.
        recordModel.getWithdrawsRecordData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String response) {
                WithdrawRecord data;
                // The parsed bean is passed on without checks here, and the view checks the
                // response code itself.
                data = GsonTools.changeGsonToBean(response, WithdrawRecord.class);
                recordView.initRecordData(data, isRefresh);
            }

            @Override
            public void onLoadFailed(String response) {
                // The error text is not forwarded, so the view only learns that the request
                // failed.
                recordView.initFailed();
            }
        }, response, token, page, limit);
    }

    @Override
    public void start() {
        recordView.initTitleBar();
    }

    @Override
    public void onDestroy() {
        // Clearing the reference ends the presenter's link to the activity.
        if (recordView != null) {
            recordView = null;
        }
    }
}
