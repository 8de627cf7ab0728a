/*
 * Lets subclass screens gate work behind runtime permissions. checkPermission stores the listener,
 * the rationale string and the permission list in fields, then either calls back at once or asks
 * the system only for the missing permissions. onRequestPermissionsResult reuses those fields to
 * recheck all of them, so a later checkPermission call replaces the earlier request.
 */
package com.daldevia.util.permission;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity that asks for runtime permissions before it goes on. checkPermission calls
 * superPermission once every permission is granted; after a refusal it explains why in a dialog
 * and asks again, or closes the screen when the user cancels.
 */
public class PermissionActivity extends AppCompatActivity {
    /**
     * Request code that ties a result back to checkPermission; results with any other code are
     * ignored here.
     */
    private static final int RC_PERM = 123;

    private CheckPermListener mListener;
    private int mRationaleRes;
    private String[] mPerms;

    public interface CheckPermListener {
        /**
         * Called once all the permissions asked for are granted.
         */
        void superPermission();
    }

    public void checkPermission(CheckPermListener listener, int resString, String... mPerms) {
        mListener = listener;
        mRationaleRes = resString;
        this.mPerms = mPerms;
        // Only permissions not yet granted are requested; if all are granted, the listener runs
        // synchronously before this method returns.
        List<String> denied = getDeniedPermissions(mPerms);
        if (denied.isEmpty()) {
            mListener.superPermission();
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), RC_PERM);
        }
    }

    private List<String> getDeniedPermissions(String... perms) {
        List<String> denied = new ArrayList<String>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        return denied;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both fields are set by checkPermission, so a result that arrives before any call to it
        // is ignored.
        if (requestCode != RC_PERM || mPerms == null || mListener == null) {
            return;
        }
        // Rechecks the whole stored list rather than grantResults, so permissions granted earlier
        // count too.
        if (getDeniedPermissions(mPerms).isEmpty()) {
            mListener.superPermission();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(mRationaleRes)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK starts another round with the same arguments, which shows this
                            // dialog again if the user keeps refusing.
                            checkPermission(mListener, mRationaleRes, mPerms);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }
    }
}
