/*
 * Concrete share activity. onCreate assigns the share helper before calling the superclass, then
 * loads the share layout. Each setContentView overload re-binds the screen: the WeChat, Moments,
 * Weibo and close buttons each get a click listener built around this activity, and the helper
 * then runs its own view-dependent setup.
 */
package com.daldevia.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.daldevia.R;
import com.daldevia.helper.ShareHelperImpl;

public final class ShareActivity_ extends ShareActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first so that shareHelper is already set when bindShareViews casts and calls it
        // during setContentView.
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

    /**
     * Views missing from the current layout are skipped rather than failing. The helper's
     * afterSetContentView runs on every setContentView call, so setting content twice runs it
     * twice.
     */
    private void bindShareViews() {
        View wechatView = findViewById(R.id.share_button_Wechat);
        if (wechatView != null) {
            wechatView.setOnClickListener(new ShareWechatClickListener(this));
        }
        View momentsView = findViewById(R.id.share_button_Moments);
        if (momentsView != null) {
            momentsView.setOnClickListener(new ShareMomentsClickListener(this));
        }
        View weiboView = findViewById(R.id.share_button_Weibo);
        if (weiboView != null) {
            weiboView.setOnClickListener(new ShareWeiboClickListener(this));
        }
        View closeView = findViewById(R.id.button_Close);
        if (closeView != null) {
            closeView.setOnClickListener(new ShareCloseClickListener(this));
        }
        ((ShareHelperImpl) shareHelper).afterSetContentView();
    }

}
