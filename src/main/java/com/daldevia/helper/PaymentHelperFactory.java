/*
 * Builds a PaymentHelper for one context by copying it into the inherited field.
 * afterSetContentView must run before pay, because only registerWechat creates wxapi.
 */
package com.daldevia.helper;

import android.content.Context;

public final class PaymentHelperFactory extends PaymentHelper {
    private Context context_;

    private PaymentHelperFactory(Context context) {
        context_ = context;
        init_();
    }

    public static PaymentHelperFactory getInstance(Context context) {
        return new PaymentHelperFactory(context);
    }

    private void init_() {
        context = context_;
    }

    public void afterSetContentView() {
        registerWechat();
    }
}
