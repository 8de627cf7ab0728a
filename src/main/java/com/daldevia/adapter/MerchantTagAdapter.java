/*
 * Turns merchant labels into tag views for a FlowLayout. Each tag inflates its own layout and
 * shows the name of the label at that position. The same list is given to the TagAdapter base and
 * kept here as well.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.MerchantInformation;
import com.daldevia.widget.flowlayout.FlowLayout;
import com.daldevia.widget.flowlayout.TagAdapter;

import java.util.List;

public class MerchantTagAdapter extends TagAdapter<MerchantInformation.Label> {

    List<MerchantInformation.Label> mDatas;
    Context mContext;

    public MerchantTagAdapter(Context context,List<MerchantInformation.Label> datas) {
        super(datas);
        mDatas = datas;
        mContext = context;
    }


    @Override
    public View getView(FlowLayout parent, int position, MerchantInformation.Label s) {
        View inflate = View.inflate(mContext, R.layout.merchant_tag_item, null);
        TextView tv_merchant_tag = inflate.findViewById(R.id.tv_merchant_tag);
        // Reads the label from mDatas by position instead of using the passed label s. Both refer
        // to the list given to super in the constructor.
        tv_merchant_tag.setText(mDatas.get(position).getName());
        return inflate;
    }
}
