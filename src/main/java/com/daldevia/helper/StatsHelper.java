package com.daldevia.helper;

import android.content.Context;

/**
 * Usage statistics of the web shell; the sessions themselves are reported to MobclickAgent by
 * WebActivity's onResume and onPause.
 */
public class StatsHelper {

    public Context context;
}
