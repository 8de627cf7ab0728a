/*
 * Renders footprint track records as list rows, each showing a circular avatar loaded with Glide,
 * a nickname, a time and content. The parent adapter supplies mInflater, mActivity and mListModel.
 * getItemView inflates a row only when there is no convertView to reuse, and keeps a ViewHolder in
 * the row's tag.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.Footprint;
import com.daldevia.widget.CircleImageView;

import java.util.ArrayList;

/**
 * 足迹adapter
 */
public class FootprintAdapter extends NYBaseAdapter<Footprint.TrackRecord> {

    public FootprintAdapter(ArrayList<Footprint.TrackRecord> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, Footprint.TrackRecord model) {

        ViewHolder  holder = null;
        // A recycled row already carries its ViewHolder in its tag, so the four findViewById
        // lookups run only once per inflated row.
        if (convertView == null) {
            // Inflated without a parent view, so the root layout parameters of
            // item_footprint_content are not applied from a parent.
            convertView = mInflater.inflate(R.layout.item_footprint_content, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All four fields are read from mListModel at position. The model parameter is not read.
        Glide.with(mActivity).load(mListModel.get(position).getHeadimgurl()).into(holder.civ_item_footprint_user_head);
        holder.tv_item_footprint_content.setText(mListModel.get(position).getContent());
        holder.tv_item_footprint_time.setText(mListModel.get(position).getTracktime());
        holder.tv_item_footprint_user_name.setText(mListModel.get(position).getNickname());
        return convertView;
    }

    /**
     * Caches one row's avatar and three text views so that rebinding skips the view lookups.
     */
    private class ViewHolder {

        CircleImageView civ_item_footprint_user_head;
        TextView tv_item_footprint_user_name;
        TextView tv_item_footprint_time;
        TextView tv_item_footprint_content;

        public ViewHolder(View view) {

            civ_item_footprint_user_head = (CircleImageView) view.findViewById(R.id.civ_item_footprint_user_head);
            tv_item_footprint_user_name = (TextView) view.findViewById(R.id.tv_item_footprint_user_name);
            tv_item_footprint_time = (TextView) view.findViewById(R.id.tv_item_footprint_time);
            tv_item_footprint_content = (TextView) view.findViewById(R.id.tv_item_footprint_content);
        }
    }
}
