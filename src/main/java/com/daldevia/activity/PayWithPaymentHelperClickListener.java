/*
 * Click handler that forwards every tap on its view to PaymentActivity.payWithPaymentHelper; the
 * tapped view is never read.
 */
package com.daldevia.activity;

import android.view.View;

public class PayWithPaymentHelperClickListener implements View.OnClickListener {

    private final PaymentActivity activity;

    public PayWithPaymentHelperClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.payWithPaymentHelper();
    }
}
