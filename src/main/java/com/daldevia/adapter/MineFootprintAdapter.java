/*
 * Lists UserTrack.MerchantDetail entries, each row showing a Glide image, name, local name,
 * per-capita consumption and distance. setData swaps the whole list and has RecyclerView rebind
 * the rows, so callers replace the list rather than edit it. onBindViewHolder fills a row, passing
 * the price line through UiUtil.changeConsumeSpan only when consume is present, and attaches the
 * row container's clicks to the single listener. Clicks report the whole item view and its layout
 * position at click time.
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
import com.daldevia.data.bean.UserTrack;
import com.daldevia.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * MineFootprintAdapter
 */

public class MineFootprintAdapter extends RecyclerView.Adapter<MineFootprintAdapter.ViewHolder> {
    /**
     * Held by reference from the constructor or setData; every bind and count reads it directly.
     */
    private List<UserTrack.MerchantDetail> mDatas = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private onItemClickListener onItemClickListener;

    public MineFootprintAdapter(List<UserTrack.MerchantDetail> mDatas, Context context) {
        this.mDatas = mDatas;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the reference and calls notifyDataSetChanged, which makes RecyclerView rebind all rows
     * from the new list.
     */
    public void setData(List<UserTrack.MerchantDetail> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MineFootprintAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.item_mine_footprint, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The price is set only when consume is present; otherwise this view is cleared during
        // the bind.
        if (mDatas.get(position).getConsume() != null) {
            // The consume value is appended via doubleValue, so a value of 35 reaches
            // changeConsumeSpan as the per-capita label followed by "35.0".
            UiUtil.changeConsumeSpan(holder.tv_item_footprint_commodity_avgprice, mContext.getString(R.string.per_capita) + mDatas.get(position).getConsume().doubleValue());
        } else {
            holder.tv_item_footprint_commodity_avgprice.setText("");
        }
        // The placeholder shows until the image loads; Glide replaces any earlier request on this
        // recycled ImageView.
        Glide.with(mContext).load(mDatas.get(position).getIndeximgurl()).placeholder(R.drawable.ny_default_large).into(holder.iv_item_footprint_commodity_image);
        holder.tv_item_footprint_commodity_title.setText(mDatas.get(position).getName());
        holder.tv_item_footprint_commodity_content.setText(mDatas.get(position).getLocalname());
        // Distance is appended in its string form after the label; no unit is added here.
        holder.tv_item_footprint_commodity_distance.setText(mContext.getString(R.string.search_suggest_distance) + mDatas.get(position).getDistance());
        // While no listener is set, no click handler is attached to the row.
        if (onItemClickListener != null) {
            holder.ll_item_footprint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when clicked, so a row that moved after binding reports where it is
                    // now.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Backed by the list size, so an empty list shows no rows.
        return mDatas.size();
    }

    /**
     * Finds each child once per inflated row; the casts need the layout's ids to have these widget
     * types.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_footprint_commodity_image;
        TextView tv_item_footprint_commodity_title;
        TextView tv_item_footprint_commodity_content;
        TextView tv_item_footprint_commodity_avgprice;
        TextView tv_item_footprint_commodity_distance;
        LinearLayout ll_item_footprint;


        public ViewHolder(View view) {
            super(view);
            iv_item_footprint_commodity_image = (ImageView) view.findViewById(R.id.iv_item_footprint_commodity_image);
            tv_item_footprint_commodity_title = ((TextView) view.findViewById(R.id.tv_item_footprint_commodity_title));
            tv_item_footprint_commodity_content = ((TextView) view.findViewById(R.id.tv_item_footprint_commodity_content));
            tv_item_footprint_commodity_avgprice = ((TextView) view.findViewById(R.id.tv_item_footprint_commodity_avgprice));
            tv_item_footprint_commodity_distance = ((TextView) view.findViewById(R.id.tv_item_footprint_commodity_distance));
            ll_item_footprint = ((LinearLayout) view.findViewById(R.id.ll_item_footprint));
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface onItemClickListener {
        /**
         * view is the row's root item view and position its layout position when clicked.
         */
        void onItemClick(View view, int position);
    }
}
