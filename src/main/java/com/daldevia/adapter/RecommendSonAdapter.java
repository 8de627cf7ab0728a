/*
 * Fills grid cells with a detail entry's image, loaded by Glide from imgurl, and its title. Views
 * come from item_recommend_son and are reused through a holder kept in the view's tag, so each
 * later call only rebinds content.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.RecommendBean;

import java.util.List;

public class RecommendSonAdapter extends NYBaseAdapter<RecommendBean.RecommendDetail> {

    public RecommendSonAdapter(List<RecommendBean.RecommendDetail> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, RecommendBean.RecommendDetail model) {
        ViewHolder holder;
        // On first use the layout is inflated and its two children are cached in a holder stored
        // as the tag; a reused view skips the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_recommend_son, null);
            holder = new ViewHolder();
            holder.iv_item_recommend_image = (ImageView) convertView.findViewById(R.id.iv_item_recommend_image);
            holder.iv_item_recommend_name = (TextView) convertView.findViewById(R.id.iv_item_recommend_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide replaces any earlier request on the same target, so a reused cell ends up showing
        // this model's image.
        Glide.with(mActivity).load(model.imgurl).into(holder.iv_item_recommend_image);
        holder.iv_item_recommend_name.setText(model.title);
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_item_recommend_image;
        TextView iv_item_recommend_name;
    }
}
