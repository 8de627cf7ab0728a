/*
 * Supplies the pages of a RollPagerView from a list of image URLs. Each page is a freshly inflated
 * layout whose ImageView Glide fills from the URL at that index, and getRealCount reports the list
 * size to the LoopPagerAdapter base.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.widget.rollviewpager.RollPagerView;
import com.daldevia.widget.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;

public class MerchantRollAdapter extends LoopPagerAdapter {

    Context mContext;
    ArrayList<String> mDatas;

    public MerchantRollAdapter(RollPagerView viewPager, Context context, ArrayList<String> datas) {
        super(viewPager);
        mContext = context;
        mDatas = datas;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new view is inflated on every call, with no reuse of earlier pages.
        View inflate = View.inflate(mContext, R.layout.home_roll_item, null);
        ImageView iv_home_roll = inflate.findViewById(R.id.iv_home_roll);
        // The position indexes mDatas directly, so it must lie within 0 to size-1.
        Glide.with(mContext).load(mDatas.get(position)).into(iv_home_roll);
        return inflate;
    }

    @Override
    public int getRealCount() {
        return mDatas.size();
    }
}
