/*
 * Fills item_discovery_good_shop rows of a list view with a feature's image, title and content.
 * Each recycled row is reused through a ViewHolder kept in the row's tag. The inflater and
 * activity come from NYBaseAdapter, and getItemView draws the Feature passed in as model.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.ActivityFeaturesBean;

import java.util.List;

public class DiscoveryGoodShopAdapter extends NYBaseAdapter<ActivityFeaturesBean.Feature> {
    public DiscoveryGoodShopAdapter(List<ActivityFeaturesBean.Feature> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, ActivityFeaturesBean.Feature model) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its children are looked up once; a recycled row brings its
        // holder back from the tag, so the look-ups are skipped.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_discovery_good_shop,null);
            viewHolder = new ViewHolder();
            viewHolder.iv_item_good_shop_image = (ImageView) convertView.findViewById(R.id.iv_item_good_shop_image);
            viewHolder.tv_item_good_shop_title = (TextView) convertView.findViewById(R.id.tv_item_good_shop_title);
            viewHolder.tv_item_good_shop_content = (TextView) convertView.findViewById(R.id.tv_item_good_shop_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call, so a reused row shows the current entry rather than the
        // previous one.
        Glide.with(mActivity).load(model.getImgurl()).into(viewHolder.iv_item_good_shop_image);
        viewHolder.tv_item_good_shop_title.setText(model.getTitle());
        viewHolder.tv_item_good_shop_content.setText(model.getContent());
        return convertView;
    }

    private class ViewHolder{
        ImageView iv_item_good_shop_image;
        TextView tv_item_good_shop_title,tv_item_good_shop_content;
    }
}
