// Stand-in for Umeng share: builds one share and sends it. There is no QQ or Weibo app here, so
// the stand-in platform takes the share as done: QQ tells the callback onResult at once; Weibo, as
// the Weibo client does, returns to the app's <package>.WBShareActivity, which tells the callback.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity activity;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        Log.d("ShareAction", activity.getClass().getSimpleName() + " shares to " + platform + ": "
                + title + " / " + text + " / " + targetUrl + " / " + media);
        if (platform == SHARE_MEDIA.SINA) {
            Intent answer = new Intent();
            answer.setClassName(activity, activity.getPackageName() + ".WBShareActivity");
            if (activity.getPackageManager().resolveActivity(answer, 0) != null) {
                UMShareAPI.get(activity).waitForAnswer(platform, callback);
                activity.startActivity(answer);
                return;
            }
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
