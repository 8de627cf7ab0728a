package com.daldevia.widget.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.daldevia.widget.rollviewpager.RollPagerView;

/**
 * Pager adapter for an endless banner: with two or more pages the pager gets a very large page
 * count and each page shows the real page (position % getRealCount()). Subclasses give the real
 * page count and build each real page's view.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        mViewPager = viewPager;
    }

    /**
     * Builds the view of real page position (0 .. getRealCount()-1).
     */
    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        return getRealCount() <= 1 ? getRealCount() : Integer.MAX_VALUE;
    }

    /**
     * A pager position showing real page 0, far from both ends so the user can swipe either way.
     */
    public int getStartPosition() {
        int realCount = getRealCount();
        if (realCount <= 1) {
            return 0;
        }
        int middle = Integer.MAX_VALUE / 2;
        return middle - middle % realCount;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // New data starts again from its first page.
        mViewPager.getViewPager().setCurrentItem(getStartPosition(), false);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt after every data change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
