/*
 * A static screen with a title bar whose back icon finishes it, and a text view whose click opens
 * LoginActivity. It extends AppCompatActivity directly and has no presenter. Views must be bound
 * before init, because the title bar setup reads bound fields.
 */
package com.daldevia.ui.apprecommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.ui.login.LoginActivity;
import com.daldevia.widget.TitleBar;

/**
 * description：应用推荐Activity
 */
public class AppRecommendActivity extends AppCompatActivity {

    @BindView(R.id.tb_app_recommend_title)
    TitleBar tbActivityAppRecommendTitle;
    @BindView(R.id.tv_app_recommend_sfg_content)
    TextView tvActivityAppRecommendSfgContent;
    @BindColor(R.color.common_white)
    int common_white;
    @BindColor(R.color.common_black)
    int common_black;
    @BindString(R.string.user_setting_app_recommend)
    String user_setting_app_recommend;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_recommend);
        // Must precede init, because initTitleBar uses the bound title bar, colours and string.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitleBar();
    }


    @OnClick(R.id.tv_app_recommend_know_particulars)
    public void onClick() {
        // Login opens on top without finishing this screen, so pressing back returns here.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 初始化titleBar
     */
    public void initTitleBar() {
        tbActivityAppRecommendTitle.setBackgroundColor(common_white);
        tbActivityAppRecommendTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbActivityAppRecommendTitle.setTitle(user_setting_app_recommend);
        // The value is passed as given; its unit depends on TitleBar.
        tbActivityAppRecommendTitle.setTitleSize(13.0F);
        tbActivityAppRecommendTitle.setTitleColor(common_black);
        tbActivityAppRecommendTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRecommendActivity.this.finish();
            }
        });
    }
}
