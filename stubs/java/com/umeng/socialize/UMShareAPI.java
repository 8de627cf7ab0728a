// Stand-in for Umeng share: the share API handle. It keeps the callback of a share whose answer
// comes back through the Weibo callback activity (WBShareCallBackActivity). The stand-in QQ
// answers within ShareAction.share(), so an activity result forwarded here finds nothing left.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;

    private SHARE_MEDIA pendingPlatform;
    private UMShareListener pendingListener;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("UMShareAPI", "activity result " + requestCode + "/" + resultCode + ": no share pending");
    }

    void waitForAnswer(SHARE_MEDIA platform, UMShareListener listener) {
        pendingPlatform = platform;
        pendingListener = listener;
    }

    /** The platform's answer to the waiting share: it was sent. */
    public void onShareAnswered() {
        UMShareListener listener = pendingListener;
        SHARE_MEDIA platform = pendingPlatform;
        pendingListener = null;
        pendingPlatform = null;
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
