/*
 * Shows each order-detail label as an image tag in a FlowLayout, inflating a merchants_tag_item
 * view per label and loading the label's imgurl into it with Glide.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.OrderDetail;
import com.daldevia.widget.flowlayout.FlowLayout;
import com.daldevia.widget.flowlayout.TagAdapter;

import java.util.List;

public class OrderDetailTagAdapter extends TagAdapter<OrderDetail.Label>{
    List<OrderDetail.Label> mDatas;
    Context mContext;

    public OrderDetailTagAdapter(List<OrderDetail.Label> datas, Context context) {
        super(datas);
        mDatas = datas;
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, OrderDetail.Label label) {
        View inflate = View.inflate(mContext, R.layout.merchants_tag_item, null);
        ImageView iv_merchant_tag= (ImageView) inflate.findViewById(R.id.iv_merchant_tag);
        // The image comes from mDatas by position, the same list passed to super, rather than from
        // the label argument.
        Glide.with(mContext).load(mDatas.get(position).imgurl).into(iv_merchant_tag);
        return inflate;
    }
}
