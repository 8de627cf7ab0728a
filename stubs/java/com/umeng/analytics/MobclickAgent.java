// Stand-in for Umeng analytics: there is no analytics service here, so each call only writes to
// the log what would have been reported.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static boolean activityDurationTrack = true;

    private MobclickAgent() {
    }

    public static void openActivityDurationTrack(boolean open) {
        activityDurationTrack = open;
    }

    public static void onResume(Context context) {
        Log.d(TAG, "session resumed: " + context.getClass().getName()
                + (activityDurationTrack ? " (activity duration tracked)" : ""));
    }

    public static void onPause(Context context) {
        Log.d(TAG, "session paused: " + context.getClass().getName());
    }

    public static void onProfileSignIn(String puid) {
        onProfileSignIn("_adhoc", puid);
    }

    public static void onProfileSignIn(String provider, String puid) {
        Log.d(TAG, "profile sign-in: " + provider + " " + puid);
    }
}
