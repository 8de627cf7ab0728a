/*
 * Supplies the fixed pages of a carousel from an array of drawable resource ids. Each page
 * inflates the home banner item, and Glide loads that resource into its image view. The page count
 * is the array length, and the carousel view passed to the constructor is not kept.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.widget.rollviewpager.RollPagerView;
import com.daldevia.widget.rollviewpager.adapter.StaticPagerAdapter;

/**
 * 轮播图的适配器
 */
public class QuickStartAdapter extends StaticPagerAdapter {

    Context mContext;
    int[] mDatas;

    public QuickStartAdapter(RollPagerView viewPager, Context mContext, int[] datas) {
        this.mContext = mContext;
        mDatas = datas;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View inflate = View.inflate(mContext, R.layout.home_roll_item, null);

        ImageView iv_home_roll = (ImageView) inflate.findViewById(R.id.iv_home_roll);

        Glide.with(mContext)
                .load( mDatas[position])
                .into(iv_home_roll);

        return inflate;
    }

    @Override
    public int getCount() {
        // An empty array gives a carousel with no pages.
        return mDatas.length;
    }
}
