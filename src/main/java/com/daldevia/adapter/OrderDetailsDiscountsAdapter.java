/*
 * Lists an order's discounts in a RecyclerView, one row per OrderDetail.Discount. Each row shows
 * the discount's name and, when a price exists, the amount as a negative figure after the currency
 * symbol given to the constructor.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.OrderDetail;

import java.util.List;

public class OrderDetailsDiscountsAdapter extends RecyclerView.Adapter<OrderDetailsDiscountsAdapter.ViewHolder> {

    private List<OrderDetail.Discount> mData;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Currency prefix placed between the minus sign and the amount; one value serves every row.
     */
    private String symbol;
    public OrderDetailsDiscountsAdapter(List<OrderDetail.Discount> datas, Context context,String symbol) {
        this.mData = datas;
        this.context = context;
        this.symbol = symbol;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The count reads the constructor's list directly, so that list must be non-null.
        return mData.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_item_discounts_name.setText(mData.get(position).name);

        // A null price hides the amount with GONE, which removes its space. Otherwise the row
        // shows a minus sign, the symbol and the double value, so symbol "¥" and price 5 give
        // "-¥5.0".
        if(mData.get(position).price==null){
            holder.tv_item_discounts_price.setVisibility(View.GONE);
        }else{
            holder.tv_item_discounts_price.setVisibility(View.VISIBLE);
            holder.tv_item_discounts_price.setText("-"+symbol+mData.get(position).price.doubleValue());
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_order_details_discounts,parent,false));
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_item_discounts_name;
        TextView tv_item_discounts_price;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_discounts_name= (TextView) itemView.findViewById(R.id.tv_item_discounts_name);
            tv_item_discounts_price= (TextView) itemView.findViewById(R.id.tv_item_discounts_price);
        }
    }
}
