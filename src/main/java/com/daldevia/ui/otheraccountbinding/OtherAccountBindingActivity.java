/*
 * Shows the third-party account binding screen. onCreate inflates the layout, and Butter Knife
 * fills the annotated view, color and string fields and wires clicks on three rows to onClick. The
 * activity then styles the title bar, whose back arrow closes the activity.
 */
package com.daldevia.ui.otheraccountbinding;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;

/**
 * 第三方账号绑定界面
 */
@SuppressWarnings("all")
public class OtherAccountBindingActivity extends AppCompatActivity {

    /**
     * Filled by the binder during ButterKnife.bind; until then they hold zero or null, so nothing
     * may read them earlier.
     */
    @BindColor(R.color.common_white)
    int common_white;
    @BindColor(R.color.common_black)
    int common_black;
    @BindString(R.string.third_party_account_binding)
    String third_party_account_binding;

    @BindView(R.id.tb_account_binding_title)
    TitleBar tbAccountBindingTitle;
    @BindView(R.id.tv_three_account_binding_wx)
    TextView tvThreeAccountBindingWx;
    @BindView(R.id.ll_three_account_binding_wx)
    LinearLayout llThreeAccountBindingWx;
    @BindView(R.id.tv_three_account_binding_aa)
    TextView tvThreeAccountBindingAa;
    @BindView(R.id.ll_three_account_binding_qq)
    LinearLayout llThreeAccountBindingQq;
    @BindView(R.id.tv_three_account_binding_zfb)
    ImageView tvThreeAccountBindingZfb;
    @BindView(R.id.ll_three_account_binding_zfb)
    LinearLayout llThreeAccountBindingZfb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_account_binding);
        // bind must follow setContentView because the views are looked up in the inflated layout.
        // init must follow bind because initTitleBar reads the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitleBar();
    }

    /**
     * The binder attaches click listeners for exactly these three ids, and each one calls this
     * method with the clicked row.
     */
    @OnClick({R.id.ll_three_account_binding_wx, R.id.ll_three_account_binding_qq, R.id.ll_three_account_binding_zfb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_three_account_binding_wx:
                break;
            case R.id.ll_three_account_binding_qq:
                break;
            case R.id.ll_three_account_binding_zfb:
                break;
        }
    }

    /**
     * 初始化标题栏。
     */
    public void initTitleBar() {
        tbAccountBindingTitle.setBackgroundColor(common_white);
        tbAccountBindingTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbAccountBindingTitle.setTitle(third_party_account_binding);
        tbAccountBindingTitle.setTitleSize(13);
        tbAccountBindingTitle.setTitleColor(common_black);
        // Tapping the left image finishes the activity.
        tbAccountBindingTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
