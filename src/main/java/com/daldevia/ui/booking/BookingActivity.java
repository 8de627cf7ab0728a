/*
 * Screen where the user books with a merchant. It reads login and location values from shared
 * preferences and the merchant and order ids from the launching intent, then asks the presenter
 * for the merchant's hours. Taps open a date picker for result, toggle the sex selector, or
 * validate the four inputs and submit them with the order id. The presenter calls back
 * initTitleBar, initMerchantInformation and initOrderBooking, the last opening the success screen
 * when the server code is 0. Views and colors must be bound before init runs, because these
 * callbacks write to them.
 */
package com.daldevia.ui.booking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MerchantInformation;
import com.daldevia.ui.booking.bookingsucceed.BookingSucceedActivity;
import com.daldevia.ui.booking.datepicker.DatePickActivity;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the View side of the booking contract; its presenter is created directly in initView.
 */
public class BookingActivity extends BaseActivity<BookingContract.Presenter> implements BookingContract.View {
    @BindView(R.id.tb_bespeak_title)
    TitleBar tbBespeakTitle;
    @BindView(R.id.tv_bespeak_goods_name)
    TextView tvBespeakGoodsName;
    @BindView(R.id.ll_bespeak_person_number)
    LinearLayout llBespeakPersonNumber;
    @BindView(R.id.tv_bespeak_time)
    TextView tvBespeakTime;
    @BindView(R.id.ll_bespeak_time)
    LinearLayout llBespeakTime;
    @BindView(R.id.et_bespeak_person_name)
    EditText etBespeakPersonName;
    @BindView(R.id.tv_bespeak_user_madam)
    TextView tvBespeakUserMadam;
    @BindView(R.id.v_bespeak_user_madam_line)
    View vBespeakUserMadamLine;
    @BindView(R.id.ll_bespeak_user_madam)
    LinearLayout llBespeakUserMadam;
    @BindView(R.id.tv_bespeak_user_sir)
    TextView tvBespeakUserSir;
    @BindView(R.id.v_bespeak_user_sir_line)
    View vBespeakUserSirLine;
    @BindView(R.id.ll_bespeak_user_sir)
    LinearLayout llBespeakUserSir;
    @BindView(R.id.et_bespeak_mobile_phone)
    EditText etBespeakMobilePhone;
    @BindView(R.id.btn_bespeak_promptly)
    Button btnBespeakPromptly;
    @BindView(R.id.et_bespeak_person_number)
    EditText etBespeakPersonNumber;
    @BindColor(R.color.common_black)
    int common_black;
    @BindColor(R.color.common_white)
    int common_white;
    @BindColor(R.color.common_red)
    int common_red;
    @BindColor(R.color.common_gray)
    int common_gray;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    //判断男女bean标值
    private boolean isSex;
    /**
     * Merchant opening hours, filled only when the merchant information arrives, then shown
     * together as a range.
     */
    private String startTime;
    private String endTime;
    /**
     * These four hold the form values captured on the last submit tap; bookingTime is also
     * overwritten by the date picker result.
     */
    private String personNumber;
    private String bookingTime;
    private String nickname;
    private String mobilePhone;
    /**
     * Sex code sent with the booking, 1 for sir and 2 for madam; it stays 1 if the user never
     * touches the selector.
     */
    private int sex = 1;
    /**
     * Parsed from the intent with Integer.parseInt, so a non-numeric extra throws
     * NumberFormatException during initView.
     */
    private int orderid;

    /**
     * Query values for the merchant lookup: userid always, latitude and longitude only when both
     * were saved.
     */
    private HashMap<String, String> params;
    private String longitude;
    private String latitude;
    private String mchid;
    private String userId;
    private String token;
    private String mchname;

    BookingPresenter bookingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        // Binding must come before init because the presenter's start immediately calls
        // initTitleBar, which writes to bound views.
        ButterKnife.bind(this);

        init();
    }

    /**
     * 初始化
     */
    private void init() {
        initView();
    }

    private void initView() {
        // Missing preference keys fall back to empty strings, so token and userId can be sent
        // empty.
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        longitude = SharedPreferencesUtils.getInstance().getString("longitude", "");
        latitude = SharedPreferencesUtils.getInstance().getString("latitude", "");
        Intent intent = getIntent();
        // The order list passes mchid as an Integer, the order detail as a String.
        mchid = String.valueOf(intent.getExtras().get("mchid"));
        Log.d("xxx", "mchid:" + mchid);
        // The order screens pass the id as a string. The value is passed unchanged to the booking
        // request.
        orderid = Integer.parseInt(String.valueOf(intent.getExtras().get("orderid")));

        // mchname must be read before the presenter starts, because initTitleBar shows it as both
        // the title and the goods name.
        mchname = intent.getStringExtra("mchname");
        params = new HashMap<>();
        // Both coordinates are required; with only one saved, neither is sent.
        if (!TextUtils.isEmpty(longitude)&&!TextUtils.isEmpty(latitude)) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }
        params.put("userid", userId);
        bookingPresenter = new BookingPresenter(this);
        // start calls back initTitleBar synchronously; the next call fires the network request,
        // whose answer arrives later through initMerchantInformation(MerchantInformation).
        bookingPresenter.start();
        bookingPresenter.initMerchantInformation(mchid, params);
    }

    @OnClick({R.id.ll_bespeak_person_number, R.id.ll_bespeak_time, R.id.ll_bespeak_user_madam, R.id.ll_bespeak_user_sir, R.id.btn_bespeak_promptly})
    public void onClick(View view) {
        switch (view.getId()) {
            // Request code 1 is the one onActivityResult checks for the picker reply.
            case R.id.ll_bespeak_time:
                //打开日期选择器
                Intent datePickIntent = new Intent(BookingActivity.this, DatePickActivity.class);
                // The currently shown date, empty before any pick, is handed over under the key
                // date.
                datePickIntent.putExtra("date", tvBespeakTime.getText().toString());
                startActivityForResult(datePickIntent, 1);
                break;
            case R.id.ll_bespeak_user_madam:
                // isSex true means the madam row was tapped; initSetSex turns this into sex code 2
                // and the matching highlight.
                isSex = true;
                initSetSex();
                break;
            case R.id.ll_bespeak_user_sir:
                isSex = false;
                initSetSex();
                break;
            case R.id.btn_bespeak_promptly:
                // A new map is built on each tap, so values from an earlier attempt never carry
                // over.
                Map<String, String> bookingMap = new HashMap<>();

                personNumber = etBespeakPersonNumber.getText().toString();
                bookingTime = tvBespeakTime.getText().toString();
                nickname = etBespeakPersonName.getText().toString();
                mobilePhone = etBespeakMobilePhone.getText().toString();
                // Checks run in form order and stop at the first empty field, so with everything
                // blank only the person-count message shows. TextUtils.isEmpty accepts whitespace,
                // so a single space counts as filled.
                if (TextUtils.isEmpty(personNumber)) {
                    ToastUtil.showShort("预约人数不能为空");
                    return;
                }
                if (TextUtils.isEmpty(bookingTime)) {
                    ToastUtil.showShort("预约时间不能为空");
                    return;
                }
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.showShort("名字不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mobilePhone)) {
                    ToastUtil.showShort("手机号不能为空");
                    return;
                }
                // userid and token come from the preferences read in initView, not from the form.
                bookingMap.put("userid", userId);
                bookingMap.put("token", token);
                bookingMap.put("num", personNumber);
                bookingMap.put("time", bookingTime);
                bookingMap.put("tel", mobilePhone);
                bookingMap.put("nickname", nickname);
                bookingMap.put("sex", String.valueOf(sex));
                // The order id travels separately from the map; the server's answer comes back
                // through initOrderBooking(BaseBean).
                bookingPresenter.initOrderBooking(orderid, bookingMap);

                break;
        }
    }

    @Override
    public void initTitleBar() {
        // Called from the presenter's start, by which time mchname has been read from the intent
        // and common_black has been bound.
        tbBespeakTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbBespeakTitle.setTitle(mchname);
        tbBespeakTitle.setTitleSize(13f);
        tbBespeakTitle.setTitleColor(common_black);
        tbBespeakTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookingActivity.this.finish();
            }
        });
        tvBespeakGoodsName.setText(mchname);
    }

    @Override
    public void initMerchantInformation(MerchantInformation information) {
        // For a starttime of 09:00 and an endtime of 22:00 the label reads 09:00 -- 22:00; a null
        // value is printed as the word null.
        startTime = information.getStarttime();
        endTime = information.getEndtime();
        tvStartTime.setText(startTime + " -- " + endTime);
    }

    @Override
    public void initOrderBooking(BaseBean baseBean) {
        // Code 0 opens the success screen with the merchant name, and this screen is not finished,
        // so going back returns to the filled form. Any other code shows the server's msg.
        if (baseBean.code == 0) {
            Intent intent = new Intent(BookingActivity.this, BookingSucceedActivity.class);
            intent.putExtra("mchname", mchname);
            startActivity(intent);
            ToastUtil.showShort("预约成功");
        } else {
            ToastUtil.showShort(baseBean.msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled picker returns without RESULT_OK and leaves the time
        // unchanged, and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            bookingTime = data.getStringExtra("date");
            // The label is rewritten only when the picked date differs from the one already shown.
            if (!tvBespeakTime.getText().toString().equals(bookingTime)) {
                tvBespeakTime.setText(data.getStringExtra("date"));
            }
        }
    }

    /**
     * 根据性别改变按钮的颜色
     */
    public void initSetSex() {
        // The chosen side gets red text and a visible underline, and the other side gets black
        // text and an INVISIBLE underline, which keeps its layout space so the row does not shift.
        if (isSex) {
            //选择女
            sex = 2;
            tvBespeakUserMadam.setTextColor(common_red);
            vBespeakUserMadamLine.setVisibility(View.VISIBLE);
            tvBespeakUserSir.setTextColor(common_black);
            vBespeakUserSirLine.setVisibility(View.INVISIBLE);
        } else {
            sex = 1;
            //选择男
            tvBespeakUserSir.setTextColor(common_red);
            vBespeakUserSirLine.setVisibility(View.VISIBLE);
            tvBespeakUserMadam.setTextColor(common_black);
            vBespeakUserMadamLine.setVisibility(View.INVISIBLE);
        }
    }
}
