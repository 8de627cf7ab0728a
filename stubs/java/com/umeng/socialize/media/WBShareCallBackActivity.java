// Stand-in for Umeng share: the activity Weibo returns to after a share. It hands Weibo's answer
// to the share's callback (kept by UMShareAPI) and closes again.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(this).onShareAnswered();
        finish();
    }
}
