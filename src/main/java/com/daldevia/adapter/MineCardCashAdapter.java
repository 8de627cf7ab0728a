/*
 * Binds a list of cards to coupon-style rows. Each row shows a title with a quantity, the merchant
 * name, a current and a struck-through original price, and a status name. Whether the card is
 * available picks one of two looks: a red background with a use label, or a gray background with a
 * delete area. The single onItemClickListener receives taps from either the card background or the
 * delete area, with the tapped view and the row position.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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

public class MineCardCashAdapter extends RecyclerView.Adapter<MineCardCashAdapter.CashViewHolder>{
    public void setOnItemClickListener(MineCardCashAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Must be set before binding. A row bound while it is null gets no tap handler until it is
     * bound again.
     */
    private onItemClickListener onItemClickListener;
    private LayoutInflater mInflater;
    private Context context;
    private List<CardList.Card> mData;
    public MineCardCashAdapter(List<CardList.Card> data, Context context){
        mData = data;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }
    public interface onItemClickListener{
        void onItemClick(View view,int i);
    }
    @Override
    public CashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CashViewHolder cashViewHolder = new CashViewHolder(mInflater.inflate(R.layout.item_mine_cash_roll,parent,false));
        return cashViewHolder;
    }

    @Override
    public void onBindViewHolder(final CashViewHolder holder, int position) {
        // Builds "title ( " + quantity label + count + card label + " )". For example, a title
        // "Lunch" with count 3 gives "Lunch ( " + label + "3" + label + " )".
        holder.tv_item_cash_merchant_card.setText(mData.get(position).getTitle()+" ( "+
                context.getResources().getString(R.string.order_menu_quantity)+
                mData.get(position).getNum()+
                context.getResources().getString(R.string.card_quantity)+" "+")");
        holder.tv_item_cash_merchant_name.setText(mData.get(position).getMerchant().getName());
        // A fixed "¥" prefix is used, regardless of any currency symbol passed elsewhere.
        holder.tv_item_cash_current_price.setText("¥"+mData.get(position).getPrice());
        holder.tv_item_cash_original_price.setText("¥"+mData.get(position).getOprice());
        holder.tv_item_cash_has_been_used.setText(mData.get(position).getStatusName());
        // Every view whose look depends on availability is set in both branches, because recycled
        // holders keep the state left by the previous row.
        if (mData.get(position).getAvailable()){
            holder.rl_item_card_bg.setBackgroundResource(R.drawable.icon_red_card_bg);
            holder.tv_item_cash_immediate_use.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the delete area's space in the layout, so the row's size does not
            // change between the two states.
            holder.fl_item_cash_delete.setVisibility(View.INVISIBLE);
            holder.ll_item_card_bg_down.setVisibility(View.INVISIBLE);
            holder.tv_item_cash_current_price.setTextColor(Color.parseColor("#DC0928"));

            // Available cards report taps on the whole card background.
            if (onItemClickListener !=null) {
                holder.rl_item_card_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int layoutPosition = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(view, layoutPosition);
                    }
                });
            }

        }else {
            // Unavailable cards show the delete area and the lower band, and use a gray price
            // color.
            holder.tv_item_cash_immediate_use.setVisibility(View.INVISIBLE);
            holder.fl_item_cash_delete.setVisibility(View.VISIBLE);
            holder.ll_item_card_bg_down.setVisibility(View.VISIBLE);
            holder.tv_item_cash_current_price.setTextColor(Color.parseColor("#595757"));
            holder.rl_item_card_bg.setBackgroundResource(R.drawable.icon_gray_card_bg);
            // Removes a background tap handler that this holder may still have from an available
            // card it showed before.
            holder.rl_item_card_bg.setOnClickListener(null);
            // Here taps are reported from the delete area instead. The listener can tell the two
            // cases apart by the view it receives.
            if (onItemClickListener !=null) {
                holder.fl_item_cash_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int layoutPosition = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(view, layoutPosition);
                    }
                });
            }

            }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class CashViewHolder extends RecyclerView.ViewHolder{
        FrameLayout fl_item_cash_delete;
        TextView tv_item_cash_merchant_card;
        TextView tv_item_cash_merchant_name;
        TextView tv_item_cash_current_price;
        TextView tv_item_cash_original_price;
        TextView tv_item_cash_immediate_use;
        TextView tv_item_cash_has_been_used;
        LinearLayout ll_item_card_bg_down;
        RelativeLayout rl_item_card_bg;

        public CashViewHolder(View view) {
          super(view);
            fl_item_cash_delete= (FrameLayout)view.findViewById(R.id.fl_item_cash_delete);
            tv_item_cash_merchant_card= (TextView) view.findViewById(R.id.tv_item_cash_merchant_card);
            tv_item_cash_merchant_name= (TextView) view.findViewById(R.id.tv_item_cash_merchant_name);
            tv_item_cash_current_price= (TextView) view.findViewById(R.id.tv_item_cash_current_price);
            tv_item_cash_original_price= (TextView) view.findViewById(R.id.tv_item_cash_original_price);
            tv_item_cash_immediate_use= (TextView) view.findViewById(R.id.tv_item_cash_immediate_use);
            tv_item_cash_has_been_used= (TextView) view.findViewById(R.id.tv_item_cash_has_been_used);
            ll_item_card_bg_down= (LinearLayout) view.findViewById(R.id.ll_item_card_bg_down);
            rl_item_card_bg= (RelativeLayout) view.findViewById(R.id.rl_item_card_bg);
            // Set once per holder, so the strike-through stays on every row the holder is later
            // reused for.
            tv_item_cash_original_price.getPaint().setFlags(tv_item_cash_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
