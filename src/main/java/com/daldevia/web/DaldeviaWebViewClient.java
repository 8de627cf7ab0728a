package com.daldevia.web;

import android.webkit.WebViewClient;

import com.daldevia.BuildConfig;

/**
 * The web shell's WebViewClient: pages open inside the shell's WebView. The user agent suffix
 * tells the pages they run inside the app (and which version), so they can use the "nyapi"
 * JavaScript bridge.
 */
public class DaldeviaWebViewClient extends WebViewClient {

    public String getUserAgentSuffix() {
        return " Daldevia/" + BuildConfig.VERSION_NAME;
    }
}
