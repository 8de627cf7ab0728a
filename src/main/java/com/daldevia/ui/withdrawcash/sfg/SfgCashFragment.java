/*
 * Shows the form for turning wallet balance into coupons. On view creation it binds the layout,
 * reads session values from SharedPreferences and makes its own SFGPresenter, which loads the
 * exchange rate and the balance. Submitting sends a withdrawal, and the View callbacks open the
 * success screen or show a toast.
 */
package com.daldevia.ui.withdrawcash.sfg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.base.BaseFragment;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.UserStats;
import com.daldevia.data.bean.WithdrawConfig;
import com.daldevia.ui.withdrawsucceed.WithdrawSucceedActivity;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SfgCashFragment extends BaseFragment<SFGContract.Presenter> implements SFGContract.View {

    @BindView(R.id.et_sfg_phone)
    EditText etSfgPhone;
    @BindView(R.id.et_sfg_money)
    EditText etSfgMoney;
    @BindView(R.id.et_sfg_balance)
    TextView etSfgBalance;
    @BindView(R.id.et_sfg_money_equal_sfg_coupon)
    TextView etSfgMoneyEqualSfgCoupon;
    @BindView(R.id.tv_sfg_money_equal_coupon)
    TextView tvSfgMoneyEqualCoupon;
    @BindView(R.id.ll_sfg_content)
    LinearLayout llSfgContent;
    private String token;
    private String userId;
    private String nickname;
    SFGPresenter sfgPresenter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.withdraw_cash_sfg_coupon, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Missing keys default to the empty string, and the values are sent as read.
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        nickname = SharedPreferencesUtils.getInstance().getString("nick_name", "");
        sfgPresenter = new SFGPresenter(this);
        // Both requests go out back to back; each callback fills only its own view, so arrival
        // order does not matter.
        sfgPresenter.start();
        sfgPresenter.initUserStatsData(userId,token);
    }

    @Override
    public void initUserStatsData(UserStats data) {
        etSfgBalance.setText(data.balance + "");
    }

    @Override
    public void initWithdraw(BaseBean bean) {
        if (bean.code == 0) {
            Intent intent = new Intent(getContext(), WithdrawSucceedActivity.class);
            // The phone is read when the response arrives, and submit clears only the money field,
            // so this normally still holds the submitted account.
            intent.putExtra("sfgphone", etSfgPhone.getText().toString());
            startActivity(intent);
        } else {
            ToastUtil.showShort(bean.msg);
        }
    }

    @Override
    public void initFailed() {
        ToastUtil.showShort(R.string.network_request_failed);
    }

    @Override
    public void initWithdrawConfig(WithdrawConfig withdrawsfg) {
        // For example, a sfgradio of 1.5 shows "￥1 = 1.5 元 顺风购优惠券".
        etSfgMoneyEqualSfgCoupon.setText("￥1 = " + withdrawsfg.sfgradio + " 元 顺风购优惠券");
    }

    @OnClick(R.id.btn_sfg_acknowledgement)
    public void onClick() {
        if(TextUtils.isEmpty(etSfgPhone.getText().toString())){
            ToastUtil.showShort("请输入手机号码");
        }else if(TextUtils.isEmpty(etSfgMoney.getText().toString())){
            ToastUtil.showShort("请输入转优惠券的金额");
        }
        // The checks above only pick a toast; this condition alone decides whether anything is
        // sent.
        if(!TextUtils.isEmpty(etSfgPhone.getText().toString())&&!TextUtils.isEmpty(etSfgMoney.getText().toString())){
            Map<String, String> maps = new HashMap<>();
            maps.put("token", token);
            maps.put("type", "1");
            maps.put("account", etSfgPhone.getText().toString());
            maps.put("nickname", nickname);
            // The amount goes out as the raw typed text, with no numeric parsing or range check
            // here.
            maps.put("money", etSfgMoney.getText().toString());
            sfgPresenter.initWithdrawData(userId, maps);
            // Cleared once the request is handed off, before any response, so an immediate repeat
            // tap only shows a toast.
            etSfgMoney.setText("");
        }


    }
}
