/*
 * Screen where a user withdraws balance to an account. On create it binds views, reads the saved
 * token, user id and nickname, and has ZFBPresenter fetch the user's stats; these come back in
 * initUserStatsData, which sets the shown balance. The confirm button checks the three inputs and
 * opens a confirmation dialog, and confirming sends the withdrawal through the presenter. The
 * answer arrives in initWithdrawData, which subtracts the requested amount from the shown balance,
 * so currentBalance and withdrawBalance are shared between these steps.
 */
package com.daldevia.ui.withdrawcash;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.base.BaseFragment;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.UserStats;
import com.daldevia.ui.withdrawcash.sfg.SfgCashFragment;
import com.daldevia.ui.withdrawcash.zfb.ZFBContract;
import com.daldevia.ui.withdrawcash.zfb.ZFBPresenter;
import com.daldevia.ui.withdrawcash.zfb.ZfbCashFragment;
import com.daldevia.ui.withdrawrecord.WithdrawRecordActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class WithdrawCashActivity extends BaseActivity<ZFBContract.Presenter> implements ZFBContract.View{

    @BindView(R.id.rl_withdraw_cash_back)
    FrameLayout rlWithdrawCashBack;
    @BindView(R.id.tv_withdraw_cash_title)
    TextView tvWithdrawCashTitle;
    @BindView(R.id.fl_withdraw_cash_title_right_image)
    FrameLayout flWithdrawCashTitleRightImage;
    @BindView(R.id.cet_zfb_account)
    EditText cetZfbAccount;
    @BindView(R.id.et_zfb_user_name)
    EditText etZfbUserName;
    @BindView(R.id.et_zfb_money)
    EditText etZfbMoney;
    @BindView(R.id.tv_zfb_balance)
    TextView tvZfbBalance;
    @BindView(R.id.tv_zfb_money_equal_coupon)
    TextView tvZfbMoneyEqualCoupon;
    @BindView(R.id.btn_zfb_acknowledgement)
    Button btnZfbAcknowledgement;
    /**
     * Two page titles, whose order lines up with the two positions handled by MyAdapter.getItem.
     */
    private final String[] titles = {"顺风购优惠券", "支付宝"};

    private SfgCashFragment sfgFragment;
    private ZfbCashFragment zfbFragment;
    private String token;
    private String userId;
    private String nickname;
    /**
     * Stays at 0.0 until a stats response passes CheckCode. withdrawBalance holds the amount of
     * the last confirmed request so the success callback can subtract it.
     */
    private Double currentBalance = 0.0;
    private Double withdrawBalance = 0.0;

    @BindColor(R.color.common_red)
    int common_red;
    @BindColor(R.color.common_dark_gray)
    int common_dark_gray;
    @BindString(R.string.input_complete_info)
    String input_complete_info;

    ZFBPresenter zfbPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash);
        // Views must be bound before init, because the presenter's callbacks write to
        // tvZfbBalance.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
        initData();
    }

    private void initView() {
        initViewPager();
    }

    private void initData() {
        // Missing preferences give empty strings, which are passed on to the presenter unchanged.
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        nickname = SharedPreferencesUtils.getInstance().getString("nick_name", "");
        zfbPresenter = new ZFBPresenter(this);
        // The presenter reports back through this class's ZFBContract.View methods.
        zfbPresenter.initUserStatsData(userId, token);
    }

    public void initViewPager() {
    }

    @OnClick({R.id.rl_withdraw_cash_back, R.id.fl_withdraw_cash_title_right_image, R.id.btn_zfb_acknowledgement})
    public void onClick(View view) {
        // One handler serves all three bound views and picks the action by view id.
        switch (view.getId()) {
            case R.id.rl_withdraw_cash_back:
                finish();
                break;
            case R.id.fl_withdraw_cash_title_right_image://点击提现记录
                Intent intent = new Intent(this, WithdrawRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_zfb_acknowledgement://确定提现

                // All three fields must be non-empty. The user-name text is sent as nickname.
                if(TextUtils.isEmpty(cetZfbAccount.getText().toString()) || TextUtils.isEmpty(etZfbUserName.getText().toString()) || TextUtils.isEmpty(etZfbMoney.getText().toString())){
                    ToastUtil.showShort(input_complete_info);
                    break;
                }

                LinearLayout mDialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.withdraw_confirm_dialog, null);
                final Dialog dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                // The inflated layout is set on the window only after show(), replacing the
                // content the dialog built while showing.
                dialog.getWindow().setContentView(mDialogView);

                TextView tv_withdraw_confirm = (TextView)mDialogView.findViewById(R.id.tv_withdraw_confirm);
                TextView tv_withdraw_cancle = (TextView)mDialogView.findViewById(R.id.tv_withdraw_cancle);
                tv_withdraw_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Parsing comes first, so a non-numeric amount such as "abc" or only
                            // spaces stops here with a toast and nothing is sent. "12.5" gives
                            // 12.5, which is kept for the success callback.
                            withdrawBalance = Double.parseDouble(etZfbMoney.getText().toString());
                        } catch (NumberFormatException e) {
                            ToastUtil.showShort(input_complete_info);
                            dialog.dismiss();
                            return;
                        }
                        // The request carries the raw texts, so money goes as typed (for example
                        // "12.50") and not as the parsed double.
                        Map<String, String> maps = new HashMap<>();
                        maps.put("token", token);
                        maps.put("type", "2");//2 提现到用户支付宝
                        maps.put("account", cetZfbAccount.getText().toString());
                        maps.put("nickname", etZfbUserName.getText().toString());
                        maps.put("money", etZfbMoney.getText().toString());
                        zfbPresenter.initWithdrawData(userId, maps);
                        // Only the amount is cleared; the account and name stay filled for the
                        // next withdrawal.
                        etZfbMoney.setText("");
                        dialog.dismiss();
                    }

                });
                tv_withdraw_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void initUserStatsData(UserStats userStats) {
        // The balance changes only when CheckCode accepts the response code; otherwise the
        // previous value stays.
        if(CheckCode.isCheckCode(this, userStats.code)){
            currentBalance = userStats.balance;
            // Concatenating with "" prints the Double, so 100.0 shows as "100.0".
            tvZfbBalance.setText(currentBalance + "");
        }
    }

    @Override
    public void initWithdrawData(BaseBean baseBean) {
        if(CheckCode.isCheckCode(this, baseBean.code)){
            ToastUtil.showShort("成功提现到支付宝账户");
            // Updated locally from the amount saved at confirm time, with no new stats request.
            // With 100.0 shown and 30.0 requested, the field becomes 70.0.
            currentBalance = currentBalance - withdrawBalance;
            tvZfbBalance.setText(currentBalance + "");
        }
    }

    @Override
    public void initFailed() {
        ToastUtil.showShort(R.string.network_request_failed);
    }

    /**
     * Pager adapter that shows the given titles and hands out the two withdrawal fragments.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        String[] topTitle;

        public MyAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            topTitle = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return topTitle[position];
        }

        @Override
        public int getCount() {
            return topTitle.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment is created on first request and kept in the activity's fields, so
            // later calls for the same position return the same instance. A position other than 0
            // or 1 returns null.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (sfgFragment == null) {
                        sfgFragment = new SfgCashFragment();
                    }
                    fragment = sfgFragment;
                    break;
                case 1:
                    if (zfbFragment == null) {
                        zfbFragment = new ZfbCashFragment();
                    }
                    fragment = zfbFragment;
                    break;
            }
            return fragment;
        }
    }
}
