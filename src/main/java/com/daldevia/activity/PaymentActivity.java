/*
 * Payment screen that reads an order number, order name, source and price from the launching
 * intent's extras. It passes them to one of two payment helpers and then closes itself. Both
 * helper fields stay null here; PaymentActivity_ assigns them before onCreate runs.
 */
package com.daldevia.activity;

import android.app.Activity;
import android.os.Bundle;

import com.daldevia.helper.PaymentHelper;
import com.daldevia.helper.ShareHelper;

public class PaymentActivity extends Activity {

    public ShareHelper shareHelper;
    public PaymentHelper paymentHelper;

    public void closeActivity() {
        finish();
    }

    public void payWithShareHelper() {
        Bundle ext = getIntent().getExtras();
        String ordersn = ext.getString("ordersn");
        String orderName = ext.getString("orderName");
        String from = ext.getString("from");
        // getInt returns 0 when there is no "price" extra, so a missing price reaches the helper
        // as 0.
        int price = ext.getInt("price");
        shareHelper.pay(ordersn, price, orderName, from);
        // finish runs as soon as pay returns, whatever pay did.
        finish();
    }

    public void payWithPaymentHelper() {
        Bundle ext = getIntent().getExtras();
        String ordersn = ext.getString("ordersn");
        String orderName = ext.getString("orderName");
        String from = ext.getString("from");
        int price = ext.getInt("price");
        paymentHelper.pay(ordersn, price, orderName, from);
        finish();
    }
}
