// Stand-in for Umeng update: a check asks the stand-in server (system property "standin.url")
// whether a version newer than the app's is out, and reports Yes with it or No to the listener (if
// one is set), Timeout when the server cannot be asked. showUpdateDialog shows what a check found
// and opens its file.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UmengUpdateAgent {

    private static boolean updateAutoPopup = true;
    private static UmengUpdateListener updateListener;

    private UmengUpdateAgent() {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void update(final Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UpdateResponse response = new UpdateResponse();
                int status;
                try {
                    PackageInfo app = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    URL url = new URL(System.getProperty("standin.url") + "/common/update?package="
                            + URLEncoder.encode(app.packageName, "UTF-8") + "&version=" + URLEncoder.encode(app.versionName, "UTF-8"));
                    try (InputStream in = url.openStream()) {
                        JSONObject data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONObject("data");
                        response.hasUpdate = data != null && data.optBoolean("isupdate");
                        if (response.hasUpdate) {
                            response.version = data.optString("version");
                            response.updateLog = data.optString("hint");
                            response.path = data.optString("url");
                        }
                    }
                    status = response.hasUpdate ? UpdateStatus.Yes : UpdateStatus.No;
                } catch (Exception e) {
                    // Every failure here is reported as Timeout, including a missing standin.url
                    // property, a network error or an answer that is not JSON; NoneWifi is never
                    // reported by this stub.
                    status = UpdateStatus.Timeout;
                }
                final int result = status;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the result reaches the main thread, not when
                        // update() was called.
                        if (updateListener != null) {
                            updateListener.onUpdateReturned(result, response);
                        }
                        if (updateAutoPopup && response.hasUpdate) {
                            showUpdateDialog(context, response);
                        }
                    }
                });
            }
        }).start();
    }

    public static void showUpdateDialog(final Context context, final UpdateResponse updateInfo) {
        new AlertDialog.Builder(context)
                .setTitle(updateInfo.version)
                .setMessage(updateInfo.updateLog)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.path)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
