/*
 * Shows a date picker and a 24-hour time picker, both preset from the incoming "date" extra or,
 * without one, from now. It returns the chosen moment formatted with DATE_FORMAT. One
 * SimpleDateFormat parses the incoming text and formats the outgoing text, so both sides use the
 * same form.
 */
package com.daldevia.ui.booking.datepicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.base.BasePresenter;
import com.daldevia.widget.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the day and time of a booking for BookingActivity (request 1). It starts from the "date"
 * shown there (empty before the first pick: then from now, and no day before today can be
 * chosen) and returns RESULT_OK with the pick as "date", e.g. "2024-05-01 18:30".
 */
public class DatePickActivity extends BaseActivity<BasePresenter> {
    /**
     * Minutes are the finest unit here, so seconds never reach the returned text; e.g. 18:30:45
     * would come back as "18:30".
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    TitleBar tbDatePickTitle;
    DatePicker dpDatePickDate;
    TimePicker tpDatePickTime;
    Button btnDatePickConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_pick);
        tbDatePickTitle = (TitleBar) findViewById(R.id.tb_date_pick_title);
        dpDatePickDate = (DatePicker) findViewById(R.id.dp_date_pick_date);
        tpDatePickTime = (TimePicker) findViewById(R.id.tp_date_pick_time);
        btnDatePickConfirm = (Button) findViewById(R.id.btn_date_pick_confirm);
        initTitleBar();

        // A fixed locale keeps the parsed and formatted text independent of the device language.
        final SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        Calendar calendar = Calendar.getInstance();
        String date = getIntent().getStringExtra("date");
        if (!TextUtils.isEmpty(date)) {
            try {
                // Text that does not match the pattern is only logged, and the calendar keeps the
                // current time.
                calendar.setTime(format.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The minimum is one second before this call, so it stays at or before the "now" taken
        // into the calendar just above when no date was passed.
        dpDatePickDate.setMinDate(Calendar.getInstance().getTimeInMillis() - 1000);
        dpDatePickDate.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        tpDatePickTime.setIs24HourView(true);
        // HOUR_OF_DAY runs from 0 to 23, which matches the 24-hour view; 18:30 shows as hour 18
        // and minute 30.
        tpDatePickTime.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        tpDatePickTime.setCurrentMinute(calendar.get(Calendar.MINUTE));

        btnDatePickConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                // Calendar and DatePicker both count months from zero, so May passes through as 4
                // and is formatted as "05". Seconds are set to 0.
                picked.set(dpDatePickDate.getYear(), dpDatePickDate.getMonth(), dpDatePickDate.getDayOfMonth(),
                        tpDatePickTime.getCurrentHour(), tpDatePickTime.getCurrentMinute(), 0);
                Intent intent = new Intent();
                intent.putExtra("date", format.format(picked.getTime()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The back button finishes without calling setResult, so no date is returned.
     */
    private void initTitleBar() {
        tbDatePickTitle.setBackgroundColor(getResources().getColor(R.color.common_white));
        tbDatePickTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbDatePickTitle.setTitle(R.string.select_booking_time);
        tbDatePickTitle.setTitleSize(13f);
        tbDatePickTitle.setTitleColor(getResources().getColor(R.color.common_black));
        tbDatePickTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
