/*
 * Renders coupons for selection and picks the available or unavailable layout for each coupon from
 * isAvailable(). Each row shows the price with a "¥" prefix, the title, the expiry date after a
 * fixed label, and two intro lines. When the coupon has labels, a TagFlowLayout is filled by
 * SelectCouponTagAdapter. A new view is inflated on every call and convertView is not reused, so a
 * row never keeps the other layout.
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

public class SelectCouponAvailableAdapter extends NYBaseAdapter<YfBanlance.Coupon> {

    public SelectCouponAvailableAdapter(List<YfBanlance.Coupon> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, YfBanlance.Coupon model) {
        // The coupon is taken from mListModel at position; the model parameter is not read.
        YfBanlance.Coupon coupon = mListModel.get(position);
        View view;
        if (coupon.isAvailable()==true){
            view = mInflater.inflate(R.layout.item_select_coupons_available, null);
        } else {
            view = mInflater.inflate(R.layout.item_select_coupons_unvailable, null);
        }

        // The holder is stored as the tag but is not read back here, since views are never reused.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_select_coupon_price = (TextView) view.findViewById(R.id.tv_select_coupon_price);
        viewHolder.tv_select_coupon_title = (TextView) view.findViewById(R.id.tv_select_coupon_title);
        viewHolder.tv_select_coupon_intros1 = (TextView) view.findViewById(R.id.tv_select_coupon_intros1);
        viewHolder.tv_select_coupon_intros2 = (TextView) view.findViewById(R.id.tv_select_coupon_intros2);
        viewHolder.tv_select_coupon_expirydate = (TextView) view.findViewById(R.id.tv_select_coupon_expirydate);
        viewHolder.tfl_coupon_tag = (TagFlowLayout) view.findViewById(R.id.tfl_coupon_tag);

        view.setTag(viewHolder);
        // The price is joined to "¥" through its string form, e.g. 5 shows "¥5"; no currency
        // formatting is applied.
        viewHolder.tv_select_coupon_price.setText("¥"+coupon.getPrice());
        viewHolder.tv_select_coupon_title.setText(coupon.getTitle());
        viewHolder.tv_select_coupon_expirydate.setText("截止日期："+coupon.getExpiredate());
        // getIntros() must hold at least two entries; get(0) and get(1) fill the two intro lines
        // in that order.
        viewHolder.tv_select_coupon_intros1.setText(coupon.getIntros().get(0));
        viewHolder.tv_select_coupon_intros2.setText(coupon.getIntros().get(1));

        ArrayList<YfBanlance.Label> labelList = coupon.getLabelList();

        // A null or empty label list sets the tag area to GONE, so it takes no space in the row.
        if (labelList != null && labelList.size() > 0){
            viewHolder.tfl_coupon_tag.setVisibility(View.VISIBLE);
            viewHolder.tfl_coupon_tag.setAdapter(new SelectCouponTagAdapter(mActivity, labelList));
        } else {
            viewHolder.tfl_coupon_tag.setVisibility(View.GONE);
        }


        return view;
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
