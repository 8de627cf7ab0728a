/*
 * Concrete web activity that fills WebActivity's fields and starts it. onCreate creates the
 * JavaScript bridge, share helper, web view client and stats helper before the superclass runs,
 * then loads the web layout. Each setContentView overload finds the WebView and lets each injected
 * object run its view-dependent setup. It then calls initWebView.
 */
package com.daldevia.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.daldevia.R;
import com.daldevia.helper.ShareHelperImpl;
import com.daldevia.helper.StatsHelperFactory;
import com.daldevia.js.JavascriptObject_;
import com.daldevia.web.WebViewClientFactory;

public final class WebActivity_ extends WebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectActivity();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindWebViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindWebViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindWebViews();
    }

    /**
     * Must run before setContentView, since bindWebViews casts these fields to their concrete
     * types and calls them.
     */
    private void injectActivity() {
        javascriptBridge = JavascriptObject_.getInstance_(this);
        shareHelper = ShareHelperImpl.getInstance(this);
        webViewClient = WebViewClientFactory.getInstance(this);
        statsHelper = StatsHelperFactory.getInstance(this);
    }

    private void bindWebViews() {
        // Assigned before initWebView, which dereferences webView right away.
        webView = ((WebView) findViewById(R.id.webView));
        ((JavascriptObject_) javascriptBridge).afterSetContentView_();
        ((ShareHelperImpl) shareHelper).afterSetContentView();
        ((WebViewClientFactory) webViewClient).afterSetContentView();
        ((StatsHelperFactory) statsHelper).afterSetContentView();

        // Every setContentView call repeats initWebView, including the page load and the receiver
        // registration.
        initWebView();
    }

}
