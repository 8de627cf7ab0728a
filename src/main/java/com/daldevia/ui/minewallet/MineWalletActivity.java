/*
 * Shows the user's wallet balance and opens the withdrawal, card and coupon screens. onCreate
 * inflates the layout, binds views and resources, and shows the balance passed in the launching
 * Intent. It then creates a WalletPresenter. The presenter's start calls back initTitleBar, and
 * its initUserStatsData request replaces the balance text when CheckCode accepts the reply's code.
 * The user id and token come from shared preferences, with "" when absent, and a network failure
 * shows a short toast.
 */
package com.daldevia.ui.minewallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.UserStats;
import com.daldevia.ui.coupons.CouponsActivity;
import com.daldevia.ui.minecardroll.MineCardRollActivity;
import com.daldevia.ui.withdrawcash.WithdrawCashActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.TitleBar;

// 钱包页面
public class MineWalletActivity extends BaseActivity<WalletContract.Presenter> implements WalletContract.View {

    @BindView(R.id.tb_wallet_title)
    TitleBar tbWalletTitle;
    @BindView(R.id.tv_wallet_money)
    TextView tvWalletMoney;
    @BindView(R.id.btn_wallet_commit)
    Button btnWalletCommit;
    @BindView(R.id.ll_wallet_card_roll)
    LinearLayout llWalletCardRoll;
    @BindView(R.id.ll_wallet_coupon)
    LinearLayout llWalletCoupon;

    @BindColor(R.color.common_black)
    int common_black;
    @BindString(R.string.rmb_tag)
    String rmb_tag;
    @BindString(R.string.fragment_mine_wallet)
    String fragment_mine_wallet;

    /**
     * Set only in initView, so it is null until onCreate reaches init.
     */
    WalletPresenter walletPresenter;
    /**
     * Replaced in onCreate by the "balanceStr" extra. If the Intent lacks that extra,
     * getStringExtra returns null, and the text shows the tag followed by "null".
     */
    private String balanceStr="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine_wallet);
        // Must run after setContentView, because views are looked up in the inflated layout. The
        // fields used on the next lines are null until this call.
        ButterKnife.bind(this);
        balanceStr = getIntent().getStringExtra("balanceStr");
        tvWalletMoney.setText(rmb_tag+balanceStr);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        walletPresenter = new WalletPresenter(this);
        // start calls initTitleBar through the presenter, which needs the title bar and strings
        // bound above.
        walletPresenter.start();
        // The result arrives later through initUserStatsData or initFailed, not as a return value.
        walletPresenter.initUserStatsData(SharedPreferencesUtils.getInstance().getString("user_id", ""), SharedPreferencesUtils.getInstance().getString("token", ""));
    }

    /**
     * All three ids share this handler. Any other id falls through the switch with no action.
     */
    @OnClick({R.id.btn_wallet_commit, R.id.ll_wallet_card_roll, R.id.ll_wallet_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_wallet_commit:
                Intent withdrawCashIntent = new Intent(this, WithdrawCashActivity.class);
                startActivity(withdrawCashIntent);
                break;
            case R.id.ll_wallet_card_roll:
                Intent cardIntent = new Intent(this, MineCardRollActivity.class);
                startActivity(cardIntent);
                break;
            case R.id.ll_wallet_coupon:
                Intent preferentialIntent = new Intent(this, CouponsActivity.class);
                startActivity(preferentialIntent);
                break;
        }
    }

    @Override
    public void initTitleBar() {
        tbWalletTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbWalletTitle.setTitle(fragment_mine_wallet);
        tbWalletTitle.setTitleSize(13f);
        tbWalletTitle.setTitleColor(common_black);
        tbWalletTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initUserStatsData(UserStats userStats) {
        // The balance changes only when CheckCode accepts the code. Otherwise the value from the
        // Intent stays on screen.
        if(CheckCode.isCheckCode(this,userStats.code)) {
            tvWalletMoney.setText(rmb_tag+userStats.data.balance);
        }
    }

    @Override
    public void initFailed() {
        // The balance from the Intent is left on screen.
        ToastUtil.showShort(R.string.network_request_failed);
    }

}
