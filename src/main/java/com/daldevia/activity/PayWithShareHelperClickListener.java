/*
 * Click handler that forwards every tap on its view to PaymentActivity.payWithShareHelper; the
 * tapped view is never read.
 */
package com.daldevia.activity;

import android.view.View;

public class PayWithShareHelperClickListener implements View.OnClickListener {

    private final PaymentActivity activity;

    public PayWithShareHelperClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.payWithShareHelper();
    }
}
