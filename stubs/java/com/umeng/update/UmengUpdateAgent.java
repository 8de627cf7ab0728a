// Stand-in for Umeng update: there is no update service here, so every check finds no newer
// version and reports UpdateStatus.No to the listener (if one is set). showUpdateDialog shows
// what a check found and opens its file.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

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

    public static void update(Context context) {
        UpdateResponse response = new UpdateResponse();
        response.hasUpdate = false;
        if (updateListener != null) {
            updateListener.onUpdateReturned(UpdateStatus.No, response);
        }
        if (updateAutoPopup && response.hasUpdate) {
            showUpdateDialog(context, response);
        }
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
