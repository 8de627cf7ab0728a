/*
 * Click handler that forwards every tap to ShareActivity.shareToMoments, whichever view was
 * tapped; the view is never read.
 */
package com.daldevia.activity;

import android.view.View;

public class ShareMomentsClickListener implements View.OnClickListener {

    private final ShareActivity activity;

    public ShareMomentsClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareToMoments();
    }
}
