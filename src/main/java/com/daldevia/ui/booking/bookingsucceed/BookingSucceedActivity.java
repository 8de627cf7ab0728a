/*
 * Shows a booking-success screen whose title bar displays the name passed in the "mchname" intent
 * extra and whose back arrow finishes the activity. onCreate inflates the layout, binds the
 * annotated fields through ButterKnife, then runs init, which reads the extra and sets up the
 * title bar. Binding has to come before init, because the view fields stay null until it runs.
 */
package com.daldevia.ui.booking.bookingsucceed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.widget.TitleBar;

public class BookingSucceedActivity extends BaseActivity {
    @BindView(R.id.tb_booking_succeed_title)
    TitleBar tbBookingSucceedTitle;
    @BindView(R.id.iv_booking_succeed_image)
    ImageView ivBookingSucceedImage;
    @BindView(R.id.tv_booking_succeed_hint)
    TextView tvBookingSucceedHint;
    @BindView(R.id.ll_booking_title)
    LinearLayout llBookingTitle;
    @BindView(R.id.rv_booking_data)
    RecyclerView rvBookingData;
    @BindView(R.id.ly_booking_change_data)
    LinearLayout lyBookingChangeData;

    @BindColor(R.color.common_black)
    int common_black;
    /**
     * This is set only in init, before initTitleBar reads it.
     */
    private String mchname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_succeed);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // getStringExtra gives null when the extra is missing, and that null is then passed to
        // setTitle.
        mchname = getIntent().getStringExtra("mchname");
        initTitleBar();
    }

    private void initTitleBar() {
        tbBookingSucceedTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbBookingSucceedTitle.setTitle(mchname);
        tbBookingSucceedTitle.setTitleSize(13f);
        // common_black was filled by ButterKnife.bind in onCreate, so it holds the resolved color
        // here.
        tbBookingSucceedTitle.setTitleColor(common_black);
        tbBookingSucceedTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
