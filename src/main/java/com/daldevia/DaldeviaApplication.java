/*
 * Asks the Umeng online-config agent to update its remote parameters when the application process
 * starts; WebActivity later reads its home page URL from these parameters.
 */
package com.daldevia;

import android.app.Application;

import com.umeng.onlineconfig.OnlineConfigAgent;

public class DaldeviaApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);
    }

    @Override
    public void onLowMemory() {
        // Intentionally does nothing.
    }
}
