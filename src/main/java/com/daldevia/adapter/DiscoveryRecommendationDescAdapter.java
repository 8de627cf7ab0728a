/*
 * Binds a list of recommendation descriptions into RecyclerView cards, each showing an image
 * loaded with Glide, a title and content text. BaseRecyclerAdapter calls two factories:
 * getViewHolder builds holders whose child views are never looked up, and onCreateViewHolder
 * inflates the card layout and resolves its views. setData swaps the backing list and redraws
 * every row. A tap on a card goes to the optional item listener together with the position
 * captured when the card was bound.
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
import com.daldevia.data.bean.RecommendationGroup;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class DiscoveryRecommendationDescAdapter extends BaseRecyclerAdapter<DiscoveryRecommendationDescAdapter.MyViewHolder> {

    private Context context;
    private List<RecommendationGroup.RecommendationDesc> listFeature;
    private LayoutInflater mInflater;

    /**
     * Optional. While it is null, card taps do nothing.
     */
    private initSetOnItemClickListener onItemClickListener;

    public void setOnItemClickListener(initSetOnItemClickListener onClickListener) {
        onItemClickListener = onClickListener;
    }

    /**
     * Receives the tapped card view and the list index that card was bound with.
     */
    public interface initSetOnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public DiscoveryRecommendationDescAdapter(Context context, List<RecommendationGroup.RecommendationDesc> listFeature) {

        this.context = context;
        this.listFeature = listFeature;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference as the new source and refreshes all rows.
     * getAdapterItemCount sizes this list directly, so it must not be null.
     */
    public void setData(List<RecommendationGroup.RecommendationDesc> listFeature) {
        this.listFeature = listFeature;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view, false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Passes isItem true so the image, two texts and clickable container are found once here
        // and reused on every rebind.
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(
                R.layout.item_discovery_feature_channel, parent, false), true);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {
        // The row is indexed by the holder's layout position, not by the position argument. The
        // value is captured in the click listener below, so a card reports the index it had at
        // bind time until it is bound again.
        final int layoutPosition = holder.getLayoutPosition();
        Glide.with(context).load(listFeature.get(layoutPosition).getImgurl()).into(holder.iv_item_feature_channel_title);

        holder.tv_item_feature_channel_title.setText(listFeature.get(layoutPosition).getTitle());
        holder.tv_item_feature_channel_content.setText(listFeature.get(layoutPosition).getContent());

        // Each bind installs a fresh listener, so a recycled card reports its new row's index, not
        // the one it showed before.
        holder.ll_discovery_feature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /*定义viewholder*/
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_feature_channel_title;
        TextView tv_item_feature_channel_title;
        TextView tv_item_feature_channel_content;
        LinearLayout ll_discovery_feature;
        /**
         * With isItem false the constructor only wraps itemView and leaves every field null.
         */
        public MyViewHolder(View itemView, boolean isItem) {
            super(itemView);
            //赋值初始值
            if (isItem) {
                iv_item_feature_channel_title = (ImageView) itemView.findViewById(R.id.iv_item_feature_channel_title);
                tv_item_feature_channel_title = (TextView) itemView.findViewById(R.id.tv_item_feature_channel_title);
                tv_item_feature_channel_content = (TextView) itemView.findViewById(R.id.tv_item_feature_channel_content);
                ll_discovery_feature = (LinearLayout) itemView.findViewById(R.id.ll_discovery_feature);
            }
        }
    }
}
