package com.daldevia.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The app's ViewPager for tabbed pages; PagerSlidingTabStrip takes its titles from its adapter.
 */
public class MineViewpager extends ViewPager {

    public MineViewpager(Context context) {
        super(context);
    }

    public MineViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
