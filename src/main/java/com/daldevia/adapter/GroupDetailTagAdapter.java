/*
 * Turns a merchant group's labels into tag views for a FlowLayout. Each label gets a freshly
 * inflated group_detail_tag_item showing its name. The label list goes to TagAdapter's constructor
 * and is also kept in mDatas.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.MerchantGroupDetail;
import com.daldevia.widget.flowlayout.FlowLayout;
import com.daldevia.widget.flowlayout.TagAdapter;

import java.util.List;

public class GroupDetailTagAdapter extends TagAdapter<MerchantGroupDetail.Label> {

    Context mContext;
    /**
     * Holds the same list reference that was given to the superclass.
     */
    List<MerchantGroupDetail.Label> mDatas;

    public GroupDetailTagAdapter(Context context, List<MerchantGroupDetail.Label> datas) {
        super(datas);
        mDatas = datas;
        mContext = context;

    }

    @Override
    public View getView(FlowLayout parent, int position, MerchantGroupDetail.Label label) {

        // A new view is inflated without a parent on every call. Nothing is reused between calls.
        View inflate = View.inflate(mContext, R.layout.group_detail_tag_item, null);
        TextView tv_group_detail_tag = (TextView) inflate.findViewById(R.id.tv_group_detail_tag);
        tv_group_detail_tag.setText(label.getName());

        return inflate;
    }
}
