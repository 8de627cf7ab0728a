/*
 * Builds one tag view per merchant label for a flow layout: each call inflates the merchant tag
 * layout and Glide loads that label's image URL into the image view.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.Label;
import com.daldevia.widget.flowlayout.FlowLayout;
import com.daldevia.widget.flowlayout.TagAdapter;

import java.util.List;

public class PopularMerchantTagAdapter extends TagAdapter<Label> {

    List<Label> mDatas;
    Context mContext;

    public PopularMerchantTagAdapter(List<Label> datas, Context mContext) {
        super(datas);
        mDatas = datas;
        this.mContext = mContext;
    }

    @Override
    public View getView(FlowLayout parent, int position, Label label) {

        View inflate = View.inflate(mContext, R.layout.merchants_tag_item, null);

        ImageView iv_merchant_tag = (ImageView) inflate.findViewById(R.id.iv_merchant_tag);

        // The image URL is taken from the stored list at this position rather than from the label
        // argument.
        Glide.with(mContext).load(mDatas.get(position).getImgurl()).into(iv_merchant_tag);

        return inflate;
    }
}
