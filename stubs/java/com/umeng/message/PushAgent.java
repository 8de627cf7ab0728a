// Stand-in for Umeng push: there is no push service here. enable() gives the device a
// registration id (kept in the app's shared preferences, where UmengRegistrar reads it back);
// no message ever arrives.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushAgent {

    static final String PREFS = "umeng_push";
    static final String KEY_REGISTRATION_ID = "registration_id";

    private static PushAgent instance;

    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void enable() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_REGISTRATION_ID, null) == null) {
            prefs.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public void onAppStart() {
        Log.d("PushAgent", "app start: " + UmengRegistrar.getRegistrationId(context));
    }
}
