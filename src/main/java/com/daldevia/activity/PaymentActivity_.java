/*
 * Concrete payment activity that supplies PaymentActivity's helpers and wires up its buttons.
 * onCreate injects both helpers before the superclass runs, then sets the payment layout. Each
 * setContentView overload then binds the close button and the two pay buttons to click listeners
 * built around this activity. It also lets each helper run its own view-dependent setup.
 */
package com.daldevia.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.daldevia.R;
import com.daldevia.helper.PaymentHelperFactory;
import com.daldevia.helper.ShareHelperImpl;

public final class PaymentActivity_ extends PaymentActivity {

    /**
     * Each button is looked up by id and skipped if the current layout lacks it, so a layout
     * without one of them still loads. The helper casts depend on injectActivity having created
     * these concrete types.
     */
    private void afterSetContentView_() {
        View closeView = findViewById(R.id.button_Close);
        if (closeView != null) {
            closeView.setOnClickListener(new PaymentCloseClickListener(this));
        }
        View shareHelperPayView = findViewById(R.id.pay_button_ShareHelper);
        if (shareHelperPayView != null) {
            shareHelperPayView.setOnClickListener(new PayWithShareHelperClickListener(this));
        }
        View paymentHelperPayView = findViewById(R.id.pay_button_PaymentHelper);
        if (paymentHelperPayView != null) {
            paymentHelperPayView.setOnClickListener(new PayWithPaymentHelperClickListener(this));
        }
        ((ShareHelperImpl) shareHelper).afterSetContentView();
        ((PaymentHelperFactory) paymentHelper).afterSetContentView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView below, because afterSetContentView_ casts and calls both
        // helper fields, which would otherwise still be null.
        injectActivity();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super so that findViewById searches the layout just set.
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    private void injectActivity() {
        shareHelper = ShareHelperImpl.getInstance(this);
        paymentHelper = PaymentHelperFactory.getInstance(this);
    }
}
