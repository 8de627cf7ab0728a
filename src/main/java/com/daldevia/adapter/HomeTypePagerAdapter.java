package com.daldevia.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.daldevia.widget.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

/**
 * Pages of the home shortcut pager: each page is a ready-made view (a grid of shortcuts) built by
 * the caller.
 */
public class HomeTypePagerAdapter extends StaticPagerAdapter {

    private List<View> mViewList;

    public HomeTypePagerAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }
}
