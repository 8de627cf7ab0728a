/*
 * Click handler that forwards every tap to ShareActivity.shareToWechat, whichever view was tapped;
 * the view is never read.
 */
package com.daldevia.activity;

import android.view.View;

public class ShareWechatClickListener implements View.OnClickListener {

    private final ShareActivity activity;

    public ShareWechatClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareToWechat();
    }
}
