package com.daldevia.web;

import android.content.Context;

public final class WebViewClientFactory extends DaldeviaWebViewClient {
    private Context context_;

    private WebViewClientFactory(Context context) {
        context_ = context;
    }

    public static WebViewClientFactory getInstance(Context context) {
        return new WebViewClientFactory(context);
    }

    public void afterSetContentView() {
        // DaldeviaWebViewClient binds no views and holds no helper, so there is nothing to bind here.
    }
}
