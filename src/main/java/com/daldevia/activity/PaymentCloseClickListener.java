/*
 * Click handler that forwards every tap to PaymentActivity.closeActivity, whichever view was
 * tapped; the view is never read.
 */
package com.daldevia.activity;

import android.view.View;

public class PaymentCloseClickListener implements View.OnClickListener {

    private final PaymentActivity activity;

    public PaymentCloseClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }
}
