/*
 * Supplies the pages of a looping banner carousel: each page inflates the roll item layout and
 * Glide loads the image URL of the banner at that position into it. The loop base class receives
 * the carousel view and learns the number of distinct pages from the list size.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.HomeTopBanners;
import com.daldevia.widget.rollviewpager.RollPagerView;
import com.daldevia.widget.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;

/**
 * 轮播图的适配器
 */
public class OrderShowRollAdapter extends LoopPagerAdapter {

    Context mContext;
    ArrayList<HomeTopBanners.HomeTopBannersDesc> mDatas;

    public OrderShowRollAdapter(RollPagerView viewPager, Context mcontext, ArrayList<HomeTopBanners.HomeTopBannersDesc> datas) {
        super(viewPager);
        mContext = mcontext;
        mDatas = datas;
    }

    @Override
    public View getView(ViewGroup container, int position) {

        View inflate = View.inflate(mContext, R.layout.order_show_roll_item, null);

        ImageView iv_order_show_roll = (ImageView) inflate.findViewById(R.id.iv_order_show_roll);

        Glide.with(mContext)
                .load(mDatas.get(position).getImgurl())
                .into(iv_order_show_roll);

        return inflate;
    }

    @Override
    public int getRealCount() {
        // An empty list gives zero real pages. The list is kept by reference, so later changes to
        // it are seen on the next call.
        return mDatas.size();
    }
}
