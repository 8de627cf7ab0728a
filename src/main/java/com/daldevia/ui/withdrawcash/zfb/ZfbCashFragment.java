/*
 * Shows a withdrawal form, loads the user's balance when its view is created, and submits a
 * withdrawal after the user confirms in a dialog. Credentials come from SharedPreferences.
 * ZFBPresenter fetches the stats and posts the request, then calls back into the view methods
 * here, which check the response code through CheckCode before updating the balance label. After a
 * withdrawal, the balance shown is computed locally by subtracting the confirmed amount, not
 * reloaded.
 */
package com.daldevia.ui.withdrawcash.zfb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.daldevia.util.CheckCode;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ZfbCashFragment extends BaseFragment<ZFBContract.Presenter> implements ZFBContract.View{

    @BindView(R.id.cet_zfb_account)
    EditText etZfbAccount;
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
     * Each is read from SharedPreferences in init and defaults to an empty string when the key is
     * absent.
     */
    private String token;
    private String userId;
    private String nickname;
    /**
     * Last known balance; it starts at 0.00 and is replaced only when a stats response passes
     * CheckCode.
     */
    private Double currentBalance = 0.00;
    /**
     * The amount parsed at confirm time, kept so the success callback can subtract it; for
     * example, a balance of 100.0 and a confirmed 30 leave 70.0 on display.
     */
    private Double withdrawBalance = 0.00;

    ZFBPresenter zfbPresenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.withdraw_cash_zfb, container, false);
        // Fields are bound before init so that the callbacks started there can write to
        // tvZfbBalance.
        ButterKnife.bind(this, view);
        init();
        return view;

    }

    private void init() {
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        nickname = SharedPreferencesUtils.getInstance().getString("nick_name", "");

        zfbPresenter = new ZFBPresenter(this);
        // The stats request starts as soon as the view is built, and its result arrives in
        // initUserStatsData.
        zfbPresenter.initUserStatsData(userId,token);

    }

    @Override
    public void initUserStatsData(UserStats userStats) {
        if (CheckCode.isCheckCode(getActivity(),userStats.code)){
            currentBalance = userStats.balance;
            // currentBalance+"" uses Double's string form, so a balance of 70 shows as "70.0".
            tvZfbBalance.setText(currentBalance+"");
        }

    }

    @Override
    public void initWithdrawData(BaseBean baseBean) {
        if (CheckCode.isCheckCode(getActivity(),baseBean.code)){
            ToastUtil.showShort("成功提现到支付宝账户");
            currentBalance=currentBalance-withdrawBalance;
            tvZfbBalance.setText(currentBalance+"");
        }
    }

    @Override
    public void initFailed() {
        ToastUtil.showShort(R.string.network_request_failed);
    }

    @OnClick(R.id.btn_zfb_acknowledgement)
    public void onClick() {
        // This chain prompts only for the first empty field; the check below repeats the tests so
        // the dialog opens only when all three fields are filled.
        if (TextUtils.isEmpty(etZfbAccount.getText().toString())){
            ToastUtil.showShort("请输入支付宝账号");
        }else if (TextUtils.isEmpty(etZfbUserName.getText().toString())){
            ToastUtil.showShort("请输入真实姓名");
        }else if (TextUtils.isEmpty(etZfbMoney.getText().toString())){
            ToastUtil.showShort("请输入转优惠券的金额");
        }

        if (!TextUtils.isEmpty(etZfbAccount.getText().toString())
                 && !TextUtils.isEmpty(etZfbUserName.getText().toString())
                 && !TextUtils.isEmpty(etZfbMoney.getText().toString())){

            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.withdraw_confirm_dialog, null);
            final Dialog dialog = new AlertDialog.Builder(getContext()).create();
            dialog.show();
            // The custom layout is placed on the window after show(), once the dialog has set up
            // its own content.
            dialog.getWindow().setContentView(linearLayout);

            TextView tv_withdraw_confirm = (TextView) linearLayout.findViewById(R.id.tv_withdraw_confirm);
            TextView tv_withdraw_cancle = (TextView) linearLayout.findViewById(R.id.tv_withdraw_cancle);

            tv_withdraw_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Text that is filled in but not a number, such as "abc", closes the
                        // dialog with the amount prompt and sends nothing.
                        withdrawBalance = Double.parseDouble(etZfbMoney.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtil.showShort("请输入转优惠券的金额");
                        dialog.dismiss();
                        return;
                    }
                    Map<String, String> maps = new HashMap<>();
                    maps.put("token", token);
                    maps.put("type", "2");
                    maps.put("account", etZfbAccount.getText().toString());
                    maps.put("nickname", etZfbUserName.getText().toString());
                    maps.put("money", etZfbMoney.getText().toString());

                    zfbPresenter.initWithdrawData(userId, maps);
                    // The amount field is cleared as soon as the request is handed off, before any
                    // response; withdrawBalance keeps the parsed value for initWithdrawData.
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


        }

    }
}
