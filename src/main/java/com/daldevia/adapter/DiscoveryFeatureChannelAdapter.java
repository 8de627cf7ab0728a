/*
 * Lists feature channels as item_discovery_feature_channel rows in a RecyclerView, each showing an
 * image, title and content from an ActivityFeaturesBean.Feature. Only the ll_discovery_feature
 * area of a row responds to taps. A tap reports the view and the bound position through
 * initSetOnItemClickListener. setData replaces the held list and redraws every row.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.ActivityFeaturesBean;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class DiscoveryFeatureChannelAdapter extends BaseRecyclerAdapter<DiscoveryFeatureChannelAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<ActivityFeaturesBean.Feature> listFeature;
    private initSetOnItemClickListener onItemClickListener;

    public DiscoveryFeatureChannelAdapter(Context context, List<ActivityFeaturesBean.Feature> listFeature) {
        this.context = context;
        this.listFeature = listFeature;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(initSetOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Swaps in the new list and redraws all rows; the list is held by reference.
     */
    public void setData(List<ActivityFeaturesBean.Feature> listFeature) {
        this.listFeature = listFeature;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder getViewHolder(View view) {
        // Holders made here get isItem false and keep null child fields.
        return new MyViewHolder(view, false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_discovery_feature_channel, parent, false), true);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {
        // Every field is read at the holder's layout position, and the click below captures that
        // same value, so a tap reports the position the row had when it was bound.
        final int layoutPosition = holder.getLayoutPosition();
        Glide.with(context)
                .load(listFeature.get(layoutPosition).getImgurl())
                .into(holder.iv_item_feature_channel_title);
        holder.tv_item_feature_channel_title.setText(listFeature.get(layoutPosition).getTitle());
        holder.tv_item_feature_channel_content.setText(listFeature.get(layoutPosition).getContent());
        holder.ll_discovery_feature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap, so a listener set after binding still receives taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, layoutPosition);
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return listFeature.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_feature_channel_title;
        TextView tv_item_feature_channel_title, tv_item_feature_channel_content;
        LinearLayout ll_discovery_feature;
        /**
         * Looks up children only when isItem is true, as in rows from onCreateViewHolder.
         */
        public MyViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                iv_item_feature_channel_title = (ImageView) itemView.findViewById(R.id.iv_item_feature_channel_title);
                tv_item_feature_channel_title = (TextView) itemView.findViewById(R.id.tv_item_feature_channel_title);
                tv_item_feature_channel_content = (TextView) itemView.findViewById(R.id.tv_item_feature_channel_content);
                ll_discovery_feature = (LinearLayout) itemView.findViewById(R.id.ll_discovery_feature);
            }
        }
    }

    /**
     * Gets the tapped view and the row's bound layout position.
     */
    public interface initSetOnItemClickListener {
        void onItemClick(View v, int position);
    }
}
