/*
 * Confirmation screen shown after a withdrawal. It displays the account passed in the starting
 * intent. Its title bar offers a back icon that closes the screen and an action that opens the
 * withdrawal record list.
 */
package com.daldevia.ui.withdrawsucceed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.ui.withdrawrecord.WithdrawRecordActivity;
import com.daldevia.widget.TitleBar;

public class WithdrawSucceedActivity extends BaseActivity {


    @BindView(R.id.tb_withdraw_succeed_title)
    TitleBar tbWithdrawSucceedTitle;
    @BindView(R.id.tv_withdraw_succeed_account)
    TextView tvWithdrawSucceedAccount;
    @BindView(R.id.btn_withdraw_succeed)
    Button btnWithdrawSucceed;

    @BindColor(R.color.common_white)
    int common_white;
    @BindString(R.string.withdraw_record)
    String withdraw_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_succeed);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        initTitleBar();
        Intent intent = getIntent();
        // The account text comes from the "sfgphone" extra. If the extra is absent, getStringExtra
        // returns null and the text view shows nothing.
        tvWithdrawSucceedAccount.setText(intent.getStringExtra("sfgphone"));
    }

    @OnClick(R.id.btn_withdraw_succeed)
    public void onClick() {

    }
    private void initTitleBar() {
        tbWithdrawSucceedTitle.setLeftImageResource(R.drawable.icon_left);
        tbWithdrawSucceedTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // addAction returns the view built for the action, which is cast to TextView so its size
        // and color can be set.
        TextView mTextView = (TextView) tbWithdrawSucceedTitle.addAction(new TitleBar.TextAction(withdraw_record) {
            @Override
            public void performAction(View view) {
                // No extras are passed, because the record screen reads the user id and token from
                // stored preferences itself.
                Intent intent = new Intent(getApplicationContext(), WithdrawRecordActivity.class);
                startActivity(intent);
            }
        });
        mTextView.setTextSize(12);
        mTextView.setTextColor(common_white);
    }
}
