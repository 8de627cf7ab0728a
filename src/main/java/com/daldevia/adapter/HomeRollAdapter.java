/*
 * Supplies the home screen's top rolling banner. For each real position the looping pager
 * requests, it inflates a new item layout and loads that banner's image URL into it with Glide. It
 * reports the list size as the real count.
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

public class HomeRollAdapter extends LoopPagerAdapter {

    Context mContext;

    ArrayList<HomeTopBanners.HomeTopBannersDesc> mDatas;

    public HomeRollAdapter(RollPagerView viewPager,Context context,ArrayList<HomeTopBanners.HomeTopBannersDesc> datas) {
        super(viewPager);
        this.mContext=context;
        this.mDatas=datas;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View inflate = View.inflate(mContext, R.layout.home_roll_item, null);
        ImageView iv_home_roll = (ImageView) inflate.findViewById(R.id.iv_home_roll);
        Glide.with(mContext).load(mDatas.get(position).getImgurl()).into(iv_home_roll);
        return inflate;
    }

    @Override
    public int getRealCount() {
        // The list size is the number of distinct banners handed to LoopPagerAdapter.
        return mDatas.size();
    }
}
