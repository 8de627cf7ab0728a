// Stand-in for Umeng push: the device's registration id given by PushAgent.enable(), else "".
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    private UmengRegistrar() {
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PushAgent.PREFS, Context.MODE_PRIVATE)
                .getString(PushAgent.KEY_REGISTRATION_ID, "");
    }
}
