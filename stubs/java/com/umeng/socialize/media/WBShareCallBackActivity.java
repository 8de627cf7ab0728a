// Stand-in for Umeng share: the activity Weibo returns to after a share. The stand-in Weibo
// platform has already answered in ShareAction.share(), so this activity only closes again.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
