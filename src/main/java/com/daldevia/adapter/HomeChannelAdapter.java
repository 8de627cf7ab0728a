/*
 * Binds each CulturalRecommendationsGroup in the list to an item_home_channel row. Glide loads the
 * group's image URL into the ImageView, and its title goes into the TextView. The holder looks up
 * both views once, so binding only fills them in. Taps reach the caller through
 * OnItemClickLitener, which must be set before rows are bound.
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
import com.daldevia.data.bean.HomeFeaturesBean;

import java.util.ArrayList;

/**
 * Horizontal row of the home page's feature channels, each an image with its title. The caller's
 * list is held by reference.
 */
public class HomeChannelAdapter extends RecyclerView.Adapter<HomeChannelAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<HomeFeaturesBean.CulturalRecommendationsGroup> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public HomeChannelAdapter(Context context, ArrayList<HomeFeaturesBean.CulturalRecommendationsGroup> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    /**
     * Only rows bound after this call get a click handler. Rows already on screen stay untappable
     * until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_home_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Glide's into() on a recycled ImageView replaces the earlier request for that view, so
        // the row follows the newly bound group.
        Glide.with(mContext).load(mDatas.get(position).getImgurl()).into(holder.iv_item_home_channel);
        holder.tv_item_home_channel_title.setText(mDatas.get(position).getTitle());
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken from the holder at tap time, not from the bind-time
                    // argument, so it matches the row's current place.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, and its live size is the row count.
        return mDatas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_home_channel;
        TextView tv_item_home_channel_title;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_item_home_channel = (ImageView) itemView.findViewById(R.id.iv_item_home_channel);
            tv_item_home_channel_title = (TextView) itemView.findViewById(R.id.tv_item_home_channel_title);
        }
    }
}
