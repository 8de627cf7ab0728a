/*
 * Renders coupons with the unavailable layout only, whatever each coupon's availability. The first
 * call for a view inflates item_select_coupons_unvailable and caches its six children in a holder
 * kept in the tag. Later calls on a reused view only rebind price, title, expiry date, intros and
 * labels.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.YfBanlance;
import com.daldevia.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponUnAvailableAdapter extends NYBaseAdapter<YfBanlance.Coupon> {

    public SelectCouponUnAvailableAdapter(List<YfBanlance.Coupon> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, YfBanlance.Coupon model) {
        ViewHolder viewHolder;

        // Since one layout serves every row, a reused convertView always has the right structure
        // and its cached holder can be taken as is.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_select_coupons_unvailable, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_select_coupon_price = (TextView) convertView.findViewById(R.id.tv_select_coupon_price);
            viewHolder.tv_select_coupon_title = (TextView) convertView.findViewById(R.id.tv_select_coupon_title);
            viewHolder.tv_select_coupon_intros1 = (TextView) convertView.findViewById(R.id.tv_select_coupon_intros1);
            viewHolder.tv_select_coupon_intros2 = (TextView) convertView.findViewById(R.id.tv_select_coupon_intros2);
            viewHolder.tv_select_coupon_expirydate = (TextView) convertView.findViewById(R.id.tv_select_coupon_expirydate);
            viewHolder.tfl_coupon_tag = (TagFlowLayout) convertView.findViewById(R.id.tfl_coupon_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The coupon is read from mListModel at position; the model parameter is not used.
        YfBanlance.Coupon coupon = mListModel.get(position);
        viewHolder.tv_select_coupon_price.setText("¥" + coupon.getPrice());
        viewHolder.tv_select_coupon_title.setText(coupon.getTitle());
        // The expiry date is shown bare here, without the label prefix the available-list adapter
        // adds.
        viewHolder.tv_select_coupon_expirydate.setText(coupon.getExpiredate());

        // getIntros() must hold at least two entries, for the first and second intro lines.
        viewHolder.tv_select_coupon_intros1.setText(coupon.getIntros().get(0));
        viewHolder.tv_select_coupon_intros2.setText(coupon.getIntros().get(1));
        ArrayList<YfBanlance.Label> labelList = coupon.getLabelList();
        // Visibility is set in both branches because a reused view may still carry the previous
        // coupon's tag state; a new SelectCouponTagAdapter replaces the old labels.
        if (labelList != null && labelList.size() > 0){
            viewHolder.tfl_coupon_tag.setVisibility(View.VISIBLE);
            viewHolder.tfl_coupon_tag.setAdapter(new SelectCouponTagAdapter(mActivity, labelList));
        } else {
            viewHolder.tfl_coupon_tag.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_select_coupon_price;
        private TextView tv_select_coupon_title;
        private TextView tv_select_coupon_intros1;
        private TextView tv_select_coupon_intros2;
        private TextView tv_select_coupon_expirydate;
        private TagFlowLayout tfl_coupon_tag;
    }
}
