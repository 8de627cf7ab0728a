/*
 * Fills a RecyclerView list of discount coupons, one row per CardList.Card in the list given to
 * the constructor. The base adapter calls onCreateViewHolder to inflate a row, or getViewHolder to
 * wrap a view it already has, and then onBindViewHolder to copy the card's title, merchant name,
 * whole-number discount and status into the holder's views. Each bind chooses one of two looks
 * from getAvailable(). A usable card's body sends clicks to the listener, and an unusable card is
 * grayed and sends clicks from its delete area instead.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.CardList;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * MineCardDiscountAdapter
 * 优惠券adapter
 */

public class MineCardDiscountAdapter extends BaseRecyclerAdapter<MineCardDiscountAdapter.CashViewHolder> {
    private Context context;
    private List<CardList.Card> mData;
    private LayoutInflater mInflater;
    /**
     * Shared by every row; while null, binds attach no click handlers.
     */
    private onItemClickListener onItemClickListener;

    /**
     * Handlers are attached inside onBindViewHolder, so only rows bound after this call report
     * clicks.
     */
    public void setOnItemClickListener(MineCardDiscountAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MineCardDiscountAdapter(List<CardList.Card> mData, Context context) {
        this.mData = mData;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public CashViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot is false so the RecyclerView adds the row itself; the isItem flag is not
        // consulted, so every row uses this one layout.
        CashViewHolder cashViewHolder = new CashViewHolder(mInflater.inflate(R.layout.item_mine_discount_roll, parent, false));
        return cashViewHolder;
    }

    @Override
    public CashViewHolder getViewHolder(View view) {
        return new CashViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CashViewHolder holder, int position, boolean isItem) {
        // The position must be below getAdapterItemCount, and getMerchant() and getDiscount() must
        // return non-null objects, or the bind throws.
        holder.tv_item_discount_merchant_card.setText(mData.get(position).getTitle());
        holder.tv_item_discount_merchant_name.setText(mData.get(position).getMerchant().getName());
        // intValue drops any fraction, so 8.5 shows as "8"; the "" prefix makes it text, since
        // setText(int) would treat the number as a resource id.
        holder.tv_item_discount_percent.setText("" + mData.get(position).getDiscount().intValue());
        holder.tv_item_discount_has_been_used.setText(mData.get(position).getStatusName());
        // Both branches set the same visibilities, text colors and background, because a recycled
        // holder may still show the other state.
        if (mData.get(position).getAvailable()) {
            holder.rl_item_discount_use.setBackgroundResource(R.drawable.icon_shallow_red_card_bg);
            holder.tv_item_discount_immediate_use.setVisibility(View.VISIBLE);
            holder.fl_item_discount_delete.setVisibility(View.INVISIBLE);
            holder.ll_item_discovery_bg_down.setVisibility(View.INVISIBLE);
            holder.tv_item_discount_percent.setTextColor(Color.parseColor("#DC0928"));
            holder.tv_item_discount_percent_symbol.setTextColor(Color.parseColor("#DC0928"));
            holder.tv_item_discount_merchant_card.setTextColor(Color.parseColor("#231815"));
            if (onItemClickListener != null) {
                holder.rl_item_discount_use.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time rather than captured at bind, so a row bound at 3
                        // that later shifts to 2 reports 2.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(v, pos);
                    }
                });
            }
        } else {
            holder.tv_item_discount_immediate_use.setVisibility(View.INVISIBLE);
            holder.fl_item_discount_delete.setVisibility(View.VISIBLE);
            holder.ll_item_discovery_bg_down.setVisibility(View.VISIBLE);
            holder.tv_item_discount_percent.setTextColor(Color.parseColor("#B5B5B6"));
            holder.tv_item_discount_percent_symbol.setTextColor(Color.parseColor("#B5B5B6"));
            holder.tv_item_discount_merchant_card.setTextColor(Color.parseColor("#B5B5B6"));
            holder.rl_item_discount_use.setBackgroundResource(R.drawable.icon_gray_card_bg);
            // Removes a use handler left from an earlier bind of this recycled holder, so a grayed
            // card's body stops calling back.
            holder.rl_item_discount_use.setOnClickListener(null);
            if (onItemClickListener != null) {
                // The delete area uses the same callback as the use button; the callback can tell
                // them apart by the View it receives.
                holder.fl_item_discount_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(v, pos);
                    }
                });
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        return mData.size();
    }

    public class CashViewHolder extends RecyclerView.ViewHolder {
        FrameLayout fl_item_discount_delete;
        TextView tv_item_discount_merchant_card;
        TextView tv_item_discount_merchant_name;
        TextView tv_item_discount_percent;
        TextView tv_item_discount_percent_symbol;
        TextView tv_item_discount_immediate_use;
        TextView tv_item_discount_has_been_used;
        LinearLayout ll_item_discovery_bg_down;
        RelativeLayout rl_item_discount_use;


        public CashViewHolder(View itemView) {
            super(itemView);
            fl_item_discount_delete = ((FrameLayout) itemView.findViewById(R.id.fl_item_discount_delete));
            tv_item_discount_merchant_card = ((TextView) itemView.findViewById(R.id.tv_item_discount_merchant_card));
            tv_item_discount_merchant_name = ((TextView) itemView.findViewById(R.id.tv_item_discount_merchant_name));
            tv_item_discount_percent = ((TextView) itemView.findViewById(R.id.tv_item_discount_percent));
            tv_item_discount_percent_symbol = ((TextView) itemView.findViewById(R.id.tv_item_discount_percent_symbol));
            tv_item_discount_immediate_use = ((TextView) itemView.findViewById(R.id.tv_item_discount_immediate_use));
            tv_item_discount_has_been_used = ((TextView) itemView.findViewById(R.id.tv_item_discount_has_been_used));
            ll_item_discovery_bg_down = ((LinearLayout) itemView.findViewById(R.id.ll_item_discovery_bg_down));
            rl_item_discount_use = ((RelativeLayout) itemView.findViewById(R.id.rl_item_discount_use));
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface onItemClickListener {
        /**
         * view is the clicked child, the use area or the delete area; position is its layout
         * position when clicked.
         */
        void onItemClick(View view, int position);
    }
}
