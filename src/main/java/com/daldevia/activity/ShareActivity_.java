package com.daldevia.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.daldevia.R;
import com.daldevia.helper.ShareHelperImpl;

public final class ShareActivity_ extends ShareActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectActivity();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindShareViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindShareViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindShareViews();
    }

    private void injectActivity() {
        shareHelper = ShareHelperImpl.getInstance(this);
    }

    private void bindShareViews() {
        View view_b = findViewById(R.id.share_button_Wechat);
        if (view_b != null) {
            view_b.setOnClickListener(new ShareWechatClickListener(this));
        }
        View view_c = findViewById(R.id.share_button_Moments);
        if (view_c != null) {
            view_c.setOnClickListener(new ShareMomentsClickListener(this));
        }
        View view_d = findViewById(R.id.share_button_Weibo);
        if (view_d != null) {
            view_d.setOnClickListener(new ShareWeiboClickListener(this));
        }
        View view_a = findViewById(R.id.button_Close);
        if (view_a != null) {
            view_a.setOnClickListener(new ShareCloseClickListener(this));
        }
        ((ShareHelperImpl) shareHelper).afterSetContentView();
    }

}
