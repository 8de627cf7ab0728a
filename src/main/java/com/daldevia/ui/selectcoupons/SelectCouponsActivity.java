/*
 * Lets the user pick one coupon for a payment and returns the choice through the activity result.
 * onCreate copies the two coupon lists out of the intent extra into its own lists, marks the
 * usable ones, and binds one adapter per list. Only the usable list reacts to taps, and both
 * answers set the same result code. Leaving through the back arrow sets no result, so the caller
 * receives a cancel instead of code 92.
 */
package com.daldevia.ui.selectcoupons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.daldevia.R;
import com.daldevia.adapter.SelectCouponAvailableAdapter;
import com.daldevia.adapter.SelectCouponUnAvailableAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.base.BasePresenter;
import com.daldevia.data.bean.YfBanlance;
import com.daldevia.widget.TitleBar;

import java.util.ArrayList;

/**
 * Coupon choice for PayActivity (request 91). The order's coupons arrive as the Serializable
 * "extra" (YfBanlance.OrderCoupon, null before the first balance reply): the usable ones can be
 * picked, the unusable ones are only listed. Every answer is result code 92: a picked coupon
 * carries "couponid" and "coupontitle", the no-coupon button carries "useCoupon" true.
 */
public class SelectCouponsActivity extends BaseActivity<BasePresenter> {
    /**
     * One code for both answers; the caller tells a picked coupon from no coupon by the extras.
     */
    public static final int RESULT_SELECT_COUPON = 92;

    TitleBar tbSelectCouponsTitle;
    ListView lvSelectCouponsAvailable;
    ListView lvSelectCouponsUnavailable;
    Button btnSelectCouponsNoUse;

    /**
     * Both lists start empty, so a missing extra or a null sublist simply shows an empty list.
     */
    private ArrayList<YfBanlance.Coupon> availablelist = new ArrayList<>();
    private ArrayList<YfBanlance.Coupon> unavailablelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupons);
        tbSelectCouponsTitle = (TitleBar) findViewById(R.id.tb_select_coupons_title);
        lvSelectCouponsAvailable = (ListView) findViewById(R.id.lv_select_coupons_available);
        lvSelectCouponsUnavailable = (ListView) findViewById(R.id.lv_select_coupons_unavailable);
        btnSelectCouponsNoUse = (Button) findViewById(R.id.btn_select_coupons_no_use);
        initTitleBar();

        YfBanlance.OrderCoupon orderCoupon = (YfBanlance.OrderCoupon) getIntent().getSerializableExtra("extra");
        if (orderCoupon != null) {
            // Each sublist is checked on its own, so one of them can be null while the other is
            // still shown.
            if (orderCoupon.getAvailablelist() != null) {
                availablelist.addAll(orderCoupon.getAvailablelist());
            }
            if (orderCoupon.getUnavailablelist() != null) {
                unavailablelist.addAll(orderCoupon.getUnavailablelist());
            }
        }
        // "available" is a local field: the usable list marks its coupons so the adapter picks
        // the usable row layout.
        for (YfBanlance.Coupon coupon : availablelist) {
            coupon.setAvailable(true);
        }
        // Each list view gets its own adapter over the local copy that was just filled.
        lvSelectCouponsAvailable.setAdapter(new SelectCouponAvailableAdapter(availablelist, this));
        lvSelectCouponsUnavailable.setAdapter(new SelectCouponUnAvailableAdapter(unavailablelist, this));

        lvSelectCouponsAvailable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes availablelist, the same list the usable adapter was built over.
                YfBanlance.Coupon coupon = availablelist.get(position);
                Intent intent = new Intent();
                // toPlainString avoids scientific notation; for example, a BigDecimal of 1E+3 is
                // sent as "1000". A null coupon id throws here.
                intent.putExtra("couponid", coupon.getCouponid().toPlainString());
                intent.putExtra("coupontitle", coupon.getTitle());
                // Setting the result before finish() is required, or the caller receives a cancel.
                setResult(RESULT_SELECT_COUPON, intent);
                finish();
            }
        });
        btnSelectCouponsNoUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Only useCoupon is set and no couponid, which marks the explicit choice of paying
                // without a coupon.
                intent.putExtra("useCoupon", true);
                setResult(RESULT_SELECT_COUPON, intent);
                finish();
            }
        });
    }

    private void initTitleBar() {
        tbSelectCouponsTitle.setBackgroundColor(getResources().getColor(R.color.common_white));
        tbSelectCouponsTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbSelectCouponsTitle.setTitle(R.string.select_coupons);
        tbSelectCouponsTitle.setTitleSize(13f);
        tbSelectCouponsTitle.setTitleColor(getResources().getColor(R.color.common_black));
        tbSelectCouponsTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here sets no result, so the caller sees a cancel and not code 92.
                finish();
            }
        });
    }
}
