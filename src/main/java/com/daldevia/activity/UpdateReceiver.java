package com.daldevia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by WebActivity for "<package>.payment.success": once an order is paid the page is
 * loaded again, so it shows the order as paid.
 */
public class UpdateReceiver extends BroadcastReceiver {

    private final WebActivity activity;

    public UpdateReceiver(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.webView.reload();
    }
}
