/*
 * Binds each MerchantDetail in the list to an item_merchant_nearby row. The ViewHolder looks up
 * its seven views once per inflated row. onBindViewHolder writes to every one of them on each
 * bind, so a recycled row shows only the newly bound merchant. Taps go to OnItemClickLitener with
 * the holder's current position.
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
import com.daldevia.data.bean.MerchantNearby;
import com.daldevia.util.PriceUtil;

import java.util.ArrayList;

/**
 * Rows of the merchants or attractions near a merchant: logo, names, category, average spend,
 * distance and score. The caller's list is held by reference.
 */
public class MerchantNearbyAdapter extends RecyclerView.Adapter<MerchantNearbyAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<MerchantNearby.MerchantDetail> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public MerchantNearbyAdapter(Context context, ArrayList<MerchantNearby.MerchantDetail> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    /**
     * Call this before binding: only rows bound while a listener is set get a click handler.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, so parent's layout params apply and
        // RecyclerView adds the row itself.
        return new ViewHolder(mInflater.inflate(R.layout.item_merchant_nearby, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The row's merchant is fetched once and read by every setter below.
        MerchantNearby.MerchantDetail merchant = mDatas.get(position);
        // Glide replaces any earlier load on the recycled ImageView with this merchant's logo URL.
        Glide.with(mContext).load(merchant.getIndeximgurl()).into(holder.iv_item_merchant_nearby_image);
        holder.tv_item_merchant_nearby_name.setText(merchant.getName());
        holder.tv_item_merchant_nearby_local_name.setText(merchant.getLocalname());
        holder.tv_item_merchant_nearby_catname.setText(merchant.getCatname());
        // Consume and score are optional; a missing one clears the text or the stars, so a
        // recycled row never shows the previous merchant's value.
        if (merchant.getConsume() != null) {
            // The text is the per_capita string followed directly by the consume value after
            // PriceUtil.subZeroAndDot.
            holder.tv_item_merchant_nearby_consume.setText(mContext.getResources().getString(R.string.per_capita) + PriceUtil.subZeroAndDot(merchant.getConsume()));
        } else {
            holder.tv_item_merchant_nearby_consume.setText("");
        }
        // Distance goes in as supplied, with no unit or formatting added here.
        holder.tv_item_merchant_nearby_distance.setText(merchant.getDistance());
        if (merchant.getScore() != null) {
            // floatValue converts the boxed score to the float that RatingBar.setRating takes.
            holder.rb_item_merchant_nearby_score.setRating(merchant.getScore().floatValue());
        } else {
            holder.rb_item_merchant_nearby_score.setRating(0);
        }
        // A handler is attached only when a listener exists at bind time. The callback receives
        // the whole row view, not the tapped child.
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
        // The row count is the live size of the caller's list, which must be non-null. Additions
        // show after the caller notifies the adapter.
        return mDatas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds the seven views found once when the row is inflated, so binding only writes to them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_merchant_nearby_image;
        TextView tv_item_merchant_nearby_name;
        TextView tv_item_merchant_nearby_local_name;
        TextView tv_item_merchant_nearby_catname;
        TextView tv_item_merchant_nearby_consume;
        TextView tv_item_merchant_nearby_distance;
        RatingBar rb_item_merchant_nearby_score;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_item_merchant_nearby_image = (ImageView) itemView.findViewById(R.id.iv_item_merchant_nearby_image);
            tv_item_merchant_nearby_name = (TextView) itemView.findViewById(R.id.tv_item_merchant_nearby_name);
            tv_item_merchant_nearby_local_name = (TextView) itemView.findViewById(R.id.tv_item_merchant_nearby_local_name);
            tv_item_merchant_nearby_catname = (TextView) itemView.findViewById(R.id.tv_item_merchant_nearby_catname);
            tv_item_merchant_nearby_consume = (TextView) itemView.findViewById(R.id.tv_item_merchant_nearby_consume);
            tv_item_merchant_nearby_distance = (TextView) itemView.findViewById(R.id.tv_item_merchant_nearby_distance);
            rb_item_merchant_nearby_score = (RatingBar) itemView.findViewById(R.id.rb_item_merchant_nearby_score);
        }
    }
}
