/*
 * Click handler that forwards every tap to ShareActivity.closeActivity, whichever view was tapped;
 * the view is never read.
 */
package com.daldevia.activity;

import android.view.View;

public class ShareCloseClickListener implements View.OnClickListener {

    private final ShareActivity activity;

    public ShareCloseClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }
}
