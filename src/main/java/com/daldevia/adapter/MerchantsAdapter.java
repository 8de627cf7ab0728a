/*
 * Shows merchant search results by overriding BaseRecyclerAdapter's holder, binding and count
 * hooks. onCreateViewHolder builds a full item_merchants row whose views are looked up once.
 * getViewHolder wraps a given view without any lookups. onBindViewHolder fills every row view on
 * each bind, setData swaps in a new list, and taps go to OnItemClickLitener.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.SearchMerchant;
import com.daldevia.util.PriceUtil;
import com.daldevia.widget.flowlayout.TagFlowLayout;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * Rows of a merchant search (MerchantsActivity): logo, names, category, average spend, distance,
 * score and tag icons, with a load-more footer from BaseRecyclerAdapter.
 */
public class MerchantsAdapter extends BaseRecyclerAdapter<MerchantsAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * setData replaces this wholesale. getAdapterItemCount and onBindViewHolder always read the
     * current reference.
     */
    private ArrayList<SearchMerchant> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public MerchantsAdapter(Context context, ArrayList<SearchMerchant> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    /**
     * Replaces the list and refreshes all rows.
     */
    public void setData(ArrayList<SearchMerchant> datas) {
        // The old list is no longer referenced, so later edits to it do not reach the rows. The
        // new list must not be null.
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Only rows bound after this call get a click handler.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Holders built here (the footer) skip the view lookups, so their fields stay null.
     */
    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // viewType and isItem are ignored. Every holder made here inflates item_merchants and has
        // its views looked up, which onBindViewHolder relies on.
        return new ViewHolder(mInflater.inflate(R.layout.item_merchants, parent, false), true);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position, boolean isItem) {
        // Each holder field used below is set only for holders built with isItem true, as
        // onCreateViewHolder builds them.
        SearchMerchant merchant = mDatas.get(position);
        // Glide replaces any earlier load on this ImageView, so a recycled row shows this
        // merchant's logo.
        Glide.with(mContext).load(merchant.getIndeximgurl()).into(holder.iv_item_merchants_image);
        holder.tv_item_merchants_name.setText(merchant.getName());
        holder.tv_item_merchants_local_name.setText(merchant.getLocalname());
        holder.tv_item_merchants_catname.setText(merchant.getCatname());
        // Consume and score are optional; a missing one clears the text or the stars, so a
        // recycled row never shows the previous merchant's value.
        if (merchant.getConsume() != null) {
            // The per_capita string is followed directly by the consume value after
            // PriceUtil.subZeroAndDot.
            holder.tv_item_merchants_consume.setText(mContext.getResources().getString(R.string.per_capita) + PriceUtil.subZeroAndDot(merchant.getConsume()));
        } else {
            holder.tv_item_merchants_consume.setText("");
        }
        // Distance is shown as supplied, with nothing added.
        holder.tv_item_merchants_distance.setText(merchant.getDistance());
        if (merchant.getScore() != null) {
            // floatValue converts the boxed score for RatingBar.setRating.
            holder.rb_item_merchants_score.setRating(merchant.getScore().floatValue());
        } else {
            holder.rb_item_merchants_score.setRating(0);
        }
        // Null or empty labels hide the TagFlowLayout with GONE, so it takes no room. For example,
        // two labels make it visible with a new MerchantsTagAdapter over them.
        if (merchant.getLabellist() != null && merchant.getLabellist().size() > 0) {
            holder.tfl_item_merchants_tag.setVisibility(View.VISIBLE);
            // A new tag adapter is made on each bind, so a recycled row drops the previous
            // merchant's tags.
            holder.tfl_item_merchants_tag.setAdapter(new MerchantsTagAdapter(mContext, merchant.getLabellist()));
        } else {
            holder.tfl_item_merchants_tag.setVisibility(View.GONE);
        }
        // The handler receives the whole row view, not the tapped child.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays right after rows move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Counts the list currently held, which setData may have replaced.
        return mDatas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_merchants_image;
        TextView tv_item_merchants_name;
        TextView tv_item_merchants_local_name;
        TextView tv_item_merchants_catname;
        TextView tv_item_merchants_consume;
        TextView tv_item_merchants_distance;
        RatingBar rb_item_merchants_score;
        TagFlowLayout tfl_item_merchants_tag;

        /**
         * Child views are looked up only when isItem is true. Otherwise they stay null.
         */
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                iv_item_merchants_image = (ImageView) itemView.findViewById(R.id.iv_item_merchants_image);
                tv_item_merchants_name = (TextView) itemView.findViewById(R.id.tv_item_merchants_name);
                tv_item_merchants_local_name = (TextView) itemView.findViewById(R.id.tv_item_merchants_local_name);
                tv_item_merchants_catname = (TextView) itemView.findViewById(R.id.tv_item_merchants_catname);
                tv_item_merchants_consume = (TextView) itemView.findViewById(R.id.tv_item_merchants_consume);
                tv_item_merchants_distance = (TextView) itemView.findViewById(R.id.tv_item_merchants_distance);
                rb_item_merchants_score = (RatingBar) itemView.findViewById(R.id.rb_item_merchants_score);
                tfl_item_merchants_tag = (TagFlowLayout) itemView.findViewById(R.id.tfl_item_merchants_tag);
            }
        }
    }
}
