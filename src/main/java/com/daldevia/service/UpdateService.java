package com.daldevia.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.daldevia.api.RetrofitClient;
import com.daldevia.app.AppManager;
import com.daldevia.data.bean.CheckUpdate;
import com.daldevia.updateapk.UpdateDialog;
import com.daldevia.util.ACache;
import com.daldevia.util.AppUtil;
import com.daldevia.util.GsonTools;

import java.io.IOException;

import okhttp3.ResponseBody;
import rx.Subscriber;

/**
 * Checks once per start whether the server has a newer version than the installed one and, if so,
 * opens UpdateDialog over the activity on top. It stays quiet while UpdateDialog's "update" flag
 * in ACache is alive (the user put the prompt off), and stops itself when the check is done.
 */
public class UpdateService extends Service {
    private Subscriber<ResponseBody> subscriber;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ACache.get(this).getAsString("update") != null) {
            stopSelf();
        } else {
            checkUpdate();
        }
        return START_NOT_STICKY;
    }

    private void checkUpdate() {
        subscriber = new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                stopSelf();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                stopSelf();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    CheckUpdate checkUpdate = GsonTools.changeGsonToBean(result, CheckUpdate.class);
                    // The server compares the version sent below with its own and answers
                    // isupdate.
                    if (checkUpdate.code == 0) {
                        CheckUpdate data = checkUpdate.data;
                        if (data.getIsupdate()) {
                            Activity activity = AppManager.getAppManager().currentActivity();
                            UpdateDialog updateDialog = new UpdateDialog(activity, data.getUrl(), data.getHint());
                            updateDialog.show();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        RetrofitClient.getInstance().createBaseApi().checkUpadate(subscriber, AppUtil.getVersionName(this), "2");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A reply that arrives after MainActivity stopped the service opens no dialog.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }
}
