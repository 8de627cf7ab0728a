/*
 * Builds filter tag views for a FlowLayout from a list of filter conditions. The list is passed to
 * the TagAdapter base and kept locally. Each tag inflates its own layout and shows the condition's
 * name.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.MerchantStaticFilter;
import com.daldevia.widget.flowlayout.FlowLayout;
import com.daldevia.widget.flowlayout.TagAdapter;

import java.util.ArrayList;

public class MerchantsFilterTagAdapter extends TagAdapter<MerchantStaticFilter.Condition> {

    ArrayList<MerchantStaticFilter.Condition>  mDatas;
    Context mContext;

    public MerchantsFilterTagAdapter(ArrayList<MerchantStaticFilter.Condition>  datas,Context context) {
        super(datas);
        mDatas = datas;
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, MerchantStaticFilter.Condition s) {
        View inflate = View.inflate(mContext, R.layout.merchant_filter_tag_item, null);
        TextView tv_merchant_filter_tag = inflate.findViewById(R.id.tv_merchant_filter_tag);
        // Uses the condition handed in by the base class rather than looking it up in mDatas by
        // position.
        tv_merchant_filter_tag.setText(s.getName());
        return inflate;
    }
}
