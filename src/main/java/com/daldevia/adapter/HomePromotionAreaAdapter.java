/*
 * Feeds a looping banner pager with promotion-area images. LoopPagerAdapter is given the real item
 * count and asks for a view per real position. Each view is built from a fresh layout and filled
 * with that item's image URL through Glide.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.AreaBannersBean;
import com.daldevia.widget.rollviewpager.RollPagerView;
import com.daldevia.widget.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;

public class HomePromotionAreaAdapter extends LoopPagerAdapter {

    Context mContext;

    /**
     * The initial empty list is replaced by the constructor argument.
     */
    ArrayList<AreaBannersBean.AreaBannersDesc> mDatas = new ArrayList<>();


    public HomePromotionAreaAdapter(RollPagerView viewPager, Context context, ArrayList<AreaBannersBean.AreaBannersDesc> datas) {
        super(viewPager);
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new item view is inflated on every call; no view is reused.
        View inflate = View.inflate(mContext, R.layout.promotion_area_item, null);
        ImageView iv_promotion_area = (ImageView) inflate.findViewById(R.id.iv_promotion_area);
        Glide.with(mContext).load(mDatas.get(position).imgurl).into(iv_promotion_area);
        return inflate;
    }

    @Override
    public int getRealCount() {
        return mDatas.size();
    }
}
