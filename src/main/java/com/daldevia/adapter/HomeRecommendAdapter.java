/*
 * Binds each PopularMerchant in the list to an item_home_recommend row. The ViewHolder looks up
 * its eight views once per inflated row. onBindViewHolder then writes to every one of them on each
 * bind, covering absent values too, so a recycled row carries nothing over. Tags go through a
 * PopularMerchantTagAdapter made per bind, and taps are passed to OnItemClickLitener.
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
import com.daldevia.data.bean.PopularMerchants;
import com.daldevia.util.PriceUtil;
import com.daldevia.widget.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Rows of popular (recommended) merchants: logo, names, category, average spend, distance, score
 * and tag icons. The caller's list is held by reference, so refilling it and calling
 * notifyDataSetChanged shows the new merchants.
 */
public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<PopularMerchants.PopularMerchant> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public HomeRecommendAdapter(Context context, List<PopularMerchants.PopularMerchant> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    /**
     * Set this before the list is shown. The handler is attached in onBindViewHolder, so rows
     * bound earlier stay untappable until they are rebound.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: RecyclerView adds the row itself, while parent still supplies the
        // layout params.
        return new ViewHolder(mInflater.inflate(R.layout.item_home_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PopularMerchants.PopularMerchant merchant = mDatas.get(position);
        // Glide replaces any earlier load on the recycled ImageView, so the logo follows the newly
        // bound merchant.
        Glide.with(mContext).load(merchant.getIndeximgurl()).into(holder.iv_item_home_recommend_image);
        holder.tv_item_home_recommend_name.setText(merchant.getName());
        holder.tv_item_home_recommend_local_name.setText(merchant.getLocalname());
        holder.tv_item_home_recommend_catname.setText(merchant.getCatname());
        // Consume and score are optional; a missing one clears the text or the stars, so a
        // recycled row never shows the previous merchant's value.
        if (merchant.getConsume() != null) {
            // The per_capita string resource goes directly in front of the consume value as
            // formatted by PriceUtil.subZeroAndDot, with no separator.
            holder.tv_item_home_recommend_consume.setText(mContext.getResources().getString(R.string.per_capita) + PriceUtil.subZeroAndDot(merchant.getConsume()));
        } else {
            holder.tv_item_home_recommend_consume.setText("");
        }
        // Distance is shown exactly as the merchant supplies it, with no formatting here.
        holder.tv_item_home_recommend_distance.setText(merchant.getDistance());
        if (merchant.getScore() != null) {
            // floatValue turns the boxed score into the float that RatingBar.setRating takes.
            holder.rb_item_home_recommend_score.setRating(merchant.getScore().floatValue());
        } else {
            holder.rb_item_home_recommend_score.setRating(0);
        }
        // Tags show only when there is at least one label. Null or an empty list hides the whole
        // TagFlowLayout with GONE, so it takes no space. For example, one label makes it visible
        // with a new adapter over that list.
        if (merchant.getLabellist() != null && merchant.getLabellist().size() > 0) {
            holder.tfl_item_home_recommend_tag.setVisibility(View.VISIBLE);
            // A fresh PopularMerchantTagAdapter is made on each bind, so a recycled row's
            // TagFlowLayout drops the previous merchant's tags.
            holder.tfl_item_home_recommend_tag.setAdapter(new PopularMerchantTagAdapter(merchant.getLabellist(), mContext));
        } else {
            holder.tfl_item_home_recommend_tag.setVisibility(View.GONE);
        }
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
    public int getItemCount() {
        // Counts the caller's live list, which must not be null.
        return mDatas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds the eight child views found once per inflated row, so binding needs no further
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_home_recommend_image;
        TextView tv_item_home_recommend_name;
        TextView tv_item_home_recommend_local_name;
        TextView tv_item_home_recommend_catname;
        TextView tv_item_home_recommend_consume;
        TextView tv_item_home_recommend_distance;
        RatingBar rb_item_home_recommend_score;
        TagFlowLayout tfl_item_home_recommend_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_item_home_recommend_image = (ImageView) itemView.findViewById(R.id.iv_item_home_recommend_image);
            tv_item_home_recommend_name = (TextView) itemView.findViewById(R.id.tv_item_home_recommend_name);
            tv_item_home_recommend_local_name = (TextView) itemView.findViewById(R.id.tv_item_home_recommend_local_name);
            tv_item_home_recommend_catname = (TextView) itemView.findViewById(R.id.tv_item_home_recommend_catname);
            tv_item_home_recommend_consume = (TextView) itemView.findViewById(R.id.tv_item_home_recommend_consume);
            tv_item_home_recommend_distance = (TextView) itemView.findViewById(R.id.tv_item_home_recommend_distance);
            rb_item_home_recommend_score = (RatingBar) itemView.findViewById(R.id.rb_item_home_recommend_score);
            tfl_item_home_recommend_tag = (TagFlowLayout) itemView.findViewById(R.id.tfl_item_home_recommend_tag);
        }
    }
}
