/*
 * Lists an order's items in a RecyclerView, each row showing one OrderDetail.OrderItem's name,
 * quantity and ¥-prefixed price. Rows are bound straight from the list handed to the constructor.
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

public class OrderDetailsMenuAdapter extends RecyclerView.Adapter<OrderDetailsMenuAdapter.ViewHolder> {

    private List<OrderDetail.OrderItem> mData;
    private Context context;
    private LayoutInflater inflater;

    public OrderDetailsMenuAdapter(List<OrderDetail.OrderItem> datas, Context context) {
        this.mData = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The count reads the constructor's list directly, so that list must be non-null, and
        // changes to it appear only after a notify call.
        return mData.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_item_menu_name.setText(mData.get(position).name);
        // A null quantity leaves the cell empty; otherwise its int value is shown, so num 2 gives
        // "2".
        holder.tv_item_menu_number.setText(mData.get(position).num==null?"":""+mData.get(position).num.intValue());
        // rmbprice is appended as-is after the ¥ sign, so its formatting, such as decimals, comes
        // from the data.
        holder.tv_item_menu_price.setText("\u00A5"+mData.get(position).rmbprice);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_order_details_menu_list,parent,false));
        return viewHolder;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_item_menu_name;
        TextView tv_item_menu_number;
        TextView tv_item_menu_price;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_menu_name= (TextView) itemView.findViewById(R.id.tv_item_menu_name);
            tv_item_menu_number= (TextView) itemView.findViewById(R.id.tv_item_menu_number);
            tv_item_menu_price= (TextView) itemView.findViewById(R.id.tv_item_menu_price);
        }
    }
}
