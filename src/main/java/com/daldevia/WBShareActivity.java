package com.daldevia;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * Empty subclass; all share-callback handling comes from the Umeng base activity.
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
