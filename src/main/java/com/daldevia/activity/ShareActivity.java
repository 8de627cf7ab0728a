/*
 * Share screen that reads a title, body, link URL and image from the launching intent's extras. It
 * hands them to the share helper with a target code and then closes. The three share methods
 * differ only in that code, passing 0, 1 or 2 respectively.
 */
package com.daldevia.activity;

import android.app.Activity;
import android.os.Bundle;

import com.daldevia.helper.ShareHelper;

public class ShareActivity extends Activity {

    /**
     * Null here; ShareActivity_ assigns it before onCreate.
     */
    public ShareHelper shareHelper;

    public void closeActivity() {
        finish();
    }

    public void shareToWechat() {
        Bundle ext = getIntent().getExtras();
        String title = ext.getString("title");
        String body = ext.getString("body");
        String url = ext.getString("url");
        String img = ext.getString("img");
        // Any missing extra arrives as a null string and is passed to the helper unchanged.
        shareHelper.share(0, title, body, url, img);
        finish();
    }

    public void shareToMoments() {
        Bundle ext = getIntent().getExtras();
        String title = ext.getString("title");
        String body = ext.getString("body");
        String url = ext.getString("url");
        String img = ext.getString("img");
        shareHelper.share(1, title, body, url, img);
        finish();
    }

    public void shareToWeibo() {
        Bundle ext = getIntent().getExtras();
        String title = ext.getString("title");
        String body = ext.getString("body");
        String url = ext.getString("url");
        String img = ext.getString("img");
        shareHelper.share(2, title, body, url, img);
        finish();
    }

}
