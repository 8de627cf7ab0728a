/*
 * Confirmation screen shown after a refund application. It sets up a title bar whose back button
 * finishes the screen, and its btn_refund button opens RefundActivity. Unlike RefundActivity, it
 * has no presenter and configures the title bar itself, from onCreate through init and initView.
 */
package com.daldevia.ui.refund.refundapplysucceed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.ui.refund.RefundActivity;
import com.daldevia.widget.TitleBar;

/**
 *
 * 退款申请成功
 */
public class RefundApplySucceedActivity extends BaseActivity {

    @BindView(R.id.tb_refund_title)
    TitleBar tbRefundTitle;

    @BindString(R.string.apply_succeed)
    String apply_succeed;
    @BindColor(R.color.common_black)
    int common_black;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_apply_succeed);
        // The title bar view, string and colour used by initTitleBar are only set after this bind.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        initTitleBar();
    }


    @OnClick(R.id.btn_refund)
    public void onClick() {
        // RefundActivity is started on top of this screen, and this screen is not finished here.
        Intent intent = new Intent(this, RefundActivity.class);
        startActivity(intent);
    }

    public void initTitleBar() {
        tbRefundTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbRefundTitle.setTitle(apply_succeed);
        tbRefundTitle.setTitleSize(13.0F);
        tbRefundTitle.setTitleColor(common_black);
        tbRefundTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
