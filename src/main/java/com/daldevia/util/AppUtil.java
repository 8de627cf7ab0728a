package com.daldevia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.daldevia.app.AppManager;

/**
 * Facts about the installed app: manifest meta-data, version name and the activity on top.
 */
public class AppUtil {

    /**
     * Reads a &lt;meta-data&gt; value of the application from the manifest, e.g. "channel". Null when
     * it is not there.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The versionName of the installed app, e.g. "1.2.0".
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Full class name of the app's activity now on top, from the app's own activity stack, e.g.
     * "com.daldevia.ui.search.SearchActivity".
     */
    public static String getRunningActivityName(Context context) {
        return AppManager.getAppManager().currentActivity().getClass().getName();
    }
}
