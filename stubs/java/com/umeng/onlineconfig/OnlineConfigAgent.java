// Stand-in for Umeng online config: there is no config service here. Parameters are kept in the
// app's shared preferences file "umeng_online_config" (a test or the start class may put values
// there); getConfigParams returns the stored value, else "".
package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

public class OnlineConfigAgent {

    private static final String PREFS = "umeng_online_config";

    private static OnlineConfigAgent instance;

    private OnlineConfigAgent() {
    }

    public static synchronized OnlineConfigAgent getInstance() {
        if (instance == null) {
            instance = new OnlineConfigAgent();
        }
        return instance;
    }

    public void updateOnlineConfig(Context context) {
        // No service to fetch from: the parameters stay as stored.
        Log.d("OnlineConfigAgent", "online config kept: "
                + context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll().keySet());
    }

    public String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }
}
