/*
 * Fills a RecyclerView list of gift cards from a list of CardList.Card held by reference.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder writes the title, merchant
 * name, an expiry line and the status text, then picks one of two looks from getAvailable(). A
 * usable card shows the use button and routes its clicks to the listener. An unusable card gets
 * the gray background and routes clicks from the delete area instead. Both go to the one
 * onItemClickListener, which only affects rows bound after it is set.
 */
package com.daldevia.adapter;

import android.content.Context;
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

import java.util.List;

/**
 * MineCardGiftAdapter
 */

public class MineCardGiftAdapter extends RecyclerView.Adapter<MineCardGiftAdapter.CashViewHolder> {
    private Context context;
    private List<CardList.Card> mData;
    private LayoutInflater mInflater;
    /**
     * One listener for every row; while null, no click handlers are attached.
     */
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(MineCardGiftAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MineCardGiftAdapter(List<CardList.Card> mData, Context context) {
        this.mData = mData;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public CashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the inflated row to parent itself.
        CashViewHolder cashViewHolder = new CashViewHolder(mInflater.inflate(R.layout.item_mine_gift_roll, parent, false));
        return cashViewHolder;
    }

    @Override
    public void onBindViewHolder(final CashViewHolder holder, int position) {
        holder.tv_item_gift_merchant_card.setText(mData.get(position).getTitle());
        holder.tv_item_gift_merchant_name.setText(mData.get(position).getMerchant().getName());
        // The label comes from this adapter's context resources; string concatenation prints the
        // expire date's string form, so a null date shows as "null".
        holder.tv_item_gift_deadline.setText(context.getResources().getString(R.string.termination) + mData.get(position).getExpireDate());
        holder.tv_item_gift_card_overdue.setText(mData.get(position).getStatusName());
        // Unlike the discount adapter, text colors are not touched here; only background,
        // visibility and the click target change between states.
        if (mData.get(position).getAvailable()) {
            holder.rl_item_gift_use.setBackgroundResource(R.drawable.icon_yellow_bg);
            holder.tv_item_gift_immediate_use.setVisibility(View.VISIBLE);
            holder.fl_item_gift_delete.setVisibility(View.INVISIBLE);
            holder.ll_item_gift_bg_down.setVisibility(View.INVISIBLE);
            if (onItemClickListener != null) {
                holder.rl_item_gift_use.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read when clicked, so a row that moved after binding reports
                        // its current layout position.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(v, pos);
                    }
                });
            }
        } else {
            holder.fl_item_gift_delete.setVisibility(View.VISIBLE);
            holder.ll_item_gift_bg_down.setVisibility(View.VISIBLE);
            holder.tv_item_gift_immediate_use.setVisibility(View.INVISIBLE);
            holder.rl_item_gift_use.setBackgroundResource(R.drawable.icon_gray_card_bg);
            // Drops a use handler a recycled holder may still carry from an available card.
            holder.rl_item_gift_use.setOnClickListener(null);
            if (onItemClickListener != null) {
                // Delete clicks reach the same callback as use clicks; the clicked View tells them
                // apart.
                holder.fl_item_gift_delete.setOnClickListener(new View.OnClickListener() {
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
    public int getItemCount() {
        // Read straight from the list, so an empty list shows no rows.
        return mData.size();
    }

    /**
     * Looks up each child once per inflated row so binds reuse the references; the casts need the
     * layout's ids to have these widget types.
     */
    public class CashViewHolder extends RecyclerView.ViewHolder {
        FrameLayout fl_item_gift_delete;
        TextView tv_item_gift_merchant_card;
        TextView tv_item_gift_merchant_name;
        TextView tv_item_gift_deadline;
        TextView tv_item_gift_immediate_use;
        TextView tv_item_gift_card_overdue;
        LinearLayout ll_item_gift_bg_down;
        RelativeLayout rl_item_gift_use;

        public CashViewHolder(View itemView) {
            super(itemView);
            fl_item_gift_delete = (FrameLayout) itemView.findViewById(R.id.fl_item_gift_delete);
            tv_item_gift_merchant_card = ((TextView) itemView.findViewById(R.id.tv_item_gift_merchant_card));
            tv_item_gift_merchant_name = ((TextView) itemView.findViewById(R.id.tv_item_gift_merchant_name));
            tv_item_gift_deadline = ((TextView) itemView.findViewById(R.id.tv_item_gift_deadline));
            tv_item_gift_immediate_use = ((TextView) itemView.findViewById(R.id.tv_item_gift_immediate_use));
            tv_item_gift_card_overdue = ((TextView) itemView.findViewById(R.id.tv_item_gift_card_overdue));
            ll_item_gift_bg_down = ((LinearLayout) itemView.findViewById(R.id.ll_item_gift_bg_down));
            rl_item_gift_use = ((RelativeLayout) itemView.findViewById(R.id.rl_item_gift_use));
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }
}
