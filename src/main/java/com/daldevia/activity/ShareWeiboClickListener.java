/*
 * Click handler that forwards every tap to ShareActivity.shareToWeibo, whichever view was tapped;
 * the view is never read.
 */
package com.daldevia.activity;

import android.view.View;

public class ShareWeiboClickListener implements View.OnClickListener {

    private final ShareActivity activity;

    public ShareWeiboClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareToWeibo();
    }
}
