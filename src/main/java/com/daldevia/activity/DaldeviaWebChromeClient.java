package com.daldevia.activity;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The web shell's WebChromeClient: the page title becomes the activity title, and pages may use
 * geolocation (WebActivity turns it on in the WebView settings).
 */
public class DaldeviaWebChromeClient extends WebChromeClient {

    private final WebActivity activity;

    public DaldeviaWebChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitle(title);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }
}
