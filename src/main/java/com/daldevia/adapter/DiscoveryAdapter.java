/*
 * Shows feature entries (title, content and image) as item_discovery_content rows in a
 * RecyclerView. Row taps are reported by position through the setOnItemClickListener interface.
 * setData replaces the list and redraws; the adapter holds only a reference to the caller's list.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.ActivityFeaturesBean;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class DiscoveryAdapter extends BaseRecyclerAdapter<DiscoveryAdapter.DiscoveryViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ActivityFeaturesBean.Feature> listFeature;
    private setOnItemClickListener onItemClickListener;

    public DiscoveryAdapter(Context context, List<ActivityFeaturesBean.Feature> listFeature) {
        this.mContext = context;
        this.listFeature = listFeature;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the reference and redraws every row at once.
     */
    public void setData(List<ActivityFeaturesBean.Feature> listFeature) {
        this.listFeature = listFeature;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(setOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public DiscoveryViewHolder getViewHolder(View view) {
        // Built with isItme false, so the holder's text and image fields stay null.
        return new DiscoveryViewHolder(view,false);
    }

    @Override
    public DiscoveryViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        DiscoveryViewHolder discoveryViewHolder = new DiscoveryViewHolder(mInflater.inflate(R.layout.item_discovery_content,parent,false),true);
        return discoveryViewHolder;
    }

    @Override
    public void onBindViewHolder(DiscoveryViewHolder holder, int position, boolean isItem) {
        // Data is read by the holder's layout position rather than the position argument, and the
        // row tap reports that same captured value.
        final int layoutPosition = holder.getLayoutPosition();
        holder.tvMerchantName.setText(listFeature.get(layoutPosition).getTitle());
        holder.tvMerchantContent.setText(listFeature.get(layoutPosition).getContent());
        Glide.with(mContext).load(listFeature.get(layoutPosition).getImgurl()).into(holder.ivMerchantImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up when the tap happens, so it may be set after the rows
                // are bound.
                if (onItemClickListener != null) {
                    onItemClickListener.onClickListener(v,layoutPosition);
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return listFeature.size();
    }

    public class DiscoveryViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMerchantName, tvMerchantContent;
        private ImageView ivMerchantImage;

        /**
         * Only item rows created in onCreateViewHolder pass true and look up their children.
         */
        public DiscoveryViewHolder(View itemView, boolean isItme) {
            super(itemView);
            if (isItme) {
                tvMerchantName = (TextView) itemView.findViewById(R.id.tv_discovery_merchant_name);
                tvMerchantContent = (TextView) itemView.findViewById(R.id.tv_discovery_merchant_content);
                ivMerchantImage = (ImageView) itemView.findViewById(R.id.iv_discovery_merchant_image);
            }

        }

    }

    /**
     * Receives the tapped row view and the layout position captured when the row was bound.
     */
    public interface setOnItemClickListener {
        void onClickListener(View view, int position);
    }
}
