/*
 * Supplies one view per coupon label to a FlowLayout. Each view is inflated from
 * merchants_tag_item, and Glide loads the label's image from getImgurl(). The list passed to the
 * superclass is also kept in mDatas and read by position.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.YfBanlance;
import com.daldevia.widget.flowlayout.FlowLayout;
import com.daldevia.widget.flowlayout.TagAdapter;

import java.util.ArrayList;

public class SelectCouponTagAdapter extends TagAdapter<YfBanlance.Label> {
    ArrayList<YfBanlance.Label> mDatas;
    Context mContext;

    public SelectCouponTagAdapter(Context context,ArrayList<YfBanlance.Label> datas) {
        super(datas);
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, YfBanlance.Label s) {
        View inflate = View.inflate(mContext, R.layout.merchants_tag_item, null);
        ImageView iv_merchant_tag = (ImageView) inflate.findViewById(R.id.iv_merchant_tag);
        // Reads the image URL from mDatas at position rather than from the label argument s; both
        // name the same list.
        Glide.with(mContext).load(mDatas.get(position).getImgurl()).into(iv_merchant_tag);
        return inflate;
    }

}
