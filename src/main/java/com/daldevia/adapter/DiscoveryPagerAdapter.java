/*
 * Supplies a ViewPager with up to four discovery tabs. The titles array gives both the tab labels
 * and the page count. getItem maps positions 0 to 3 to one fragment each, creating that fragment
 * the first time its position is asked for and returning the cached instance afterwards.
 */
package com.daldevia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.daldevia.base.BaseLazyMainFragment;
import com.daldevia.ui.discovery.fragment.DiscoveryAllFragment;
import com.daldevia.ui.discovery.fragment.DiscoveryCateFragment;
import com.daldevia.ui.discovery.fragment.DiscoveryRecreationFragment;
import com.daldevia.ui.discovery.fragment.DiscoveryShoppingFragment;

public class DiscoveryPagerAdapter extends FragmentPagerAdapter {

    /**
     * Each of these four fields stays null until its tab's position first reaches getItem, then
     * holds that one instance for the adapter's lifetime.
     */
    private DiscoveryAllFragment mAllFragment;
    private DiscoveryCateFragment mCateFragment;
    private DiscoveryShoppingFragment mShoppingFragment;
    private DiscoveryRecreationFragment mRecreationFragment;
    /**
     * The tab count is this array's length, but getItem only knows positions 0 to 3, so at most
     * four titles are expected, in the order all, food, shopping, leisure.
     */
    private String[] titles;

    public DiscoveryPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Remains null for any position other than 0 to 3.
        BaseLazyMainFragment fragment = null;
        if (position == 0) {//全部
            if (mAllFragment == null) {
                mAllFragment = DiscoveryAllFragment.getFragmentInstance();
            }
            fragment = mAllFragment;
        } else
        if (position == 1) {//美食
            if (mCateFragment == null) {
                mCateFragment = DiscoveryCateFragment.getCateFragmentInstance();
            }
            fragment = mCateFragment;
        } else
        if (position == 2) {//购物
            if (mShoppingFragment == null) {
                mShoppingFragment = DiscoveryShoppingFragment.getShoppingFragmentInstance();
            }
            fragment = mShoppingFragment;
        } else if (position == 3) {//休闲
            if (mRecreationFragment == null) {
                mRecreationFragment = DiscoveryRecreationFragment.getRecreationFragmentInstance();
            }
            fragment = mRecreationFragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Reads titles directly, so titles must be non-null.
        return titles.length;
    }
}
