/*
 * Builds image tags for a FlowLayout from search-merchant labels. The list goes to the TagAdapter
 * base and is also kept here. Each call inflates a new tag layout and lets Glide load the label's
 * image URL into it.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.SearchMerchant;
import com.daldevia.widget.flowlayout.FlowLayout;
import com.daldevia.widget.flowlayout.TagAdapter;

import java.util.ArrayList;

public class MerchantsTagAdapter extends TagAdapter<SearchMerchant.Label> {

    Context mContext;
    ArrayList<SearchMerchant.Label> mDatas;

    public MerchantsTagAdapter(Context context, ArrayList<SearchMerchant.Label> datas) {
        super(datas);
        mDatas = datas;
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchMerchant.Label s) {
        View inflate = View.inflate(mContext, R.layout.merchants_tag_item, null);
        ImageView  iv_merchant_tag =inflate.findViewById(R.id.iv_merchant_tag);
        // Loads asynchronously; the view is returned before the image arrives, and Glide fills it
        // in later.
        Glide.with(mContext).load(mDatas.get(position).getImgurl()).into(iv_merchant_tag);
        return inflate;
    }
}
