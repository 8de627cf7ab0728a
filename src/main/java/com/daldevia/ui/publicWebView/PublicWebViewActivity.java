/*
 * Prepares a WebView screen in a set order: read the extras, set up the title bar, configure
 * settings and clients, then load the URL. urlTitle is shared by initTitleBar and the chrome
 * client's title callback. The back arrow and the hardware back key both go through goBack, and
 * the WebView is destroyed in onDestroy.
 */
package com.daldevia.ui.publicWebView;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.base.BasePresenter;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.widget.TitleBar;

/**
 * Shows the page "url_data" in a WebView under the title "url_title"; without a title the page's
 * own title is shown. Links open in the same view, and back steps through the page history before
 * it closes the screen. Pages see the app's saved user agent, as every request of the app does.
 */
public class PublicWebViewActivity extends BaseActivity<BasePresenter> {
    TitleBar tbPublicWebViewTitle;
    WebView wvPublicWebView;

    private String urlTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_web_view);
        tbPublicWebViewTitle = (TitleBar) findViewById(R.id.tb_public_web_view_title);
        wvPublicWebView = (WebView) findViewById(R.id.wv_public_web_view);

        Intent intent = getIntent();
        String urlData = intent.getStringExtra("url_data");
        // Kept in a field because the chrome client checks it again later, when the page's own
        // title arrives.
        urlTitle = intent.getStringExtra("url_title");
        initTitleBar();

        WebSettings webSettings = wvPublicWebView.getSettings();
        // JavaScript and DOM storage are switched on, so pages that rely on scripts or local
        // storage can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        String userAgent = SharedPreferencesUtils.getInstance().getString("user_agent", "");
        // An empty or missing stored value leaves the WebView's default user agent in place.
        if (!TextUtils.isEmpty(userAgent)) {
            webSettings.setUserAgentString(userAgent);
        }
        wvPublicWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
        wvPublicWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A passed title always wins. The page title is used only when url_title was null
                // or empty.
                if (TextUtils.isEmpty(urlTitle)) {
                    tbPublicWebViewTitle.setTitle(title);
                }
            }
        });
        // Loaded last, so the first page already uses the settings and both clients.
        wvPublicWebView.loadUrl(urlData);
    }

    private void initTitleBar() {
        tbPublicWebViewTitle.setBackgroundColor(getResources().getColor(R.color.common_white));
        tbPublicWebViewTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        if (!TextUtils.isEmpty(urlTitle)) {
            tbPublicWebViewTitle.setTitle(urlTitle);
        }
        tbPublicWebViewTitle.setTitleSize(13f);
        tbPublicWebViewTitle.setTitleColor(getResources().getColor(R.color.common_black));
        tbPublicWebViewTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void goBack() {
        if (wvPublicWebView.canGoBack()) {
            wvPublicWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Returning true consumes the key, so the system's default back handling does not
            // close the screen while history remains.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, so the WebView's resources are released together with
        // the screen.
        wvPublicWebView.destroy();
        super.onDestroy();
    }
}
