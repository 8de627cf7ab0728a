/*
 * Bridge object exposed to page scripts. share opens the share screen, passing title, body, URL
 * and image as intent extras under the same keys ShareActivity reads. JavascriptObject_ sets the
 * activity and share helper fields.
 */
package com.daldevia.js;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.daldevia.activity.ShareActivity_;
import com.daldevia.helper.ShareHelper;

public class JavascriptObject {

    public ShareHelper shareHelper;

    public Activity activity;

    @JavascriptInterface
    public void share(String title, String body, String url, String img) {
        Intent shareActivity = new Intent(activity, ShareActivity_.class);
        Bundle ext = new Bundle();
        ext.putString("title", title);
        ext.putString("body", body);
        ext.putString("url", url);
        ext.putString("img", img);
        shareActivity.putExtras(ext);
        // Needs activity to be set, and JavascriptObject_ sets it only when built from an Activity
        // context.
        activity.startActivity(shareActivity);
    }
}
