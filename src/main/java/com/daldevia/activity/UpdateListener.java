package com.daldevia.activity;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

/**
 * Answer of the menu's update check (WebActivity.checkForUpdate turns the automatic dialog off):
 * a newer version is offered in the update dialog, any other outcome is told in a toast.
 */
public class UpdateListener implements UmengUpdateListener {

    private final WebActivity activity;

    public UpdateListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case UpdateStatus.Yes:
                UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                break;
            case UpdateStatus.No:
                Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                break;
            case UpdateStatus.NoneWifi:
                Toast.makeText(activity, "没有wifi连接，只在wifi下更新", Toast.LENGTH_SHORT).show();
                break;
            case UpdateStatus.Timeout:
                Toast.makeText(activity, "连接超时", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
