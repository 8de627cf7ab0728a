/*
 * Shows refund records from a list of OrderSerialize, one row per order with its order number,
 * status time and a message line that depends on the status. The refundstatus code picks the
 * status text and whether the message area is tappable. Codes 201 and 202 show the "look at
 * details" label, and a tap opens RefundDetailsActivity with the order id under "orderid". Code
 * 203 hides the message icon, shows refundcontent and removes the click. Rows are recycled, so
 * each branch sets every view it touches.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.OrderSerialize;
import com.daldevia.ui.refund.refunddetails.RefundDetailsActivity;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RefundAdapter extends BaseRecyclerAdapter<RefundAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference; the item count and every tap read this list.
     */
    private List<OrderSerialize> mListModel;

    public RefundAdapter(Context context, List<OrderSerialize> mListModel) {
        this.context = context;
        this.mListModel = mListModel;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {
        ViewHolder viewHolder = new ViewHolder(layoutInflater.inflate(R.layout.item_refund, viewGroup, false));
        return viewHolder;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Wraps an existing view; the holder runs the same six lookups as it does for rows
        // inflated in onCreateViewHolder.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        // Captured by the click handlers, so the order id is read from the list at tap time, not
        // at bind time.
        final int layoutPosition = holder.getLayoutPosition();

        holder.tv_item_refund_order_number.setText(mListModel.get(layoutPosition).ordersn);

        // Prefixes the raw statustime with ": "; the value is not formatted here.
        holder.tv_item_refund_order_time.setText(": "+mListModel.get(layoutPosition).statustime);

        // refundstatus is unboxed with intValue(), so it must not be null. Any code other than the
        // three handled leaves the status text, icon, message and listener as the recycled row
        // last had them.
        switch (mListModel.get(layoutPosition).refundstatus.intValue()){
            //201:退款处理中  202:退款失败  203:退款成功

            case 201:
                holder.tv_item_refund_start.setText(context.getResources().getString(R.string.refund_processing));
                // Made visible again because a row recycled from a 203 entry would still have the
                // icon GONE.
                holder.iv_item_refund_refund_message.setVisibility(View.VISIBLE);
                holder.tv_item_refund_refund_message.setText(context.getResources().getString(R.string.refund_look_particulars));
                holder.ll_item_refund_refund_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i =new Intent(context, RefundDetailsActivity.class);
                        // The id is put as an int extra, so the receiving screen has to read it as
                        // an int.
                        i.putExtra("orderid",mListModel.get(layoutPosition).getOrderId().intValue());
                        Log.d("xxx","退款orderid:"+mListModel.get(layoutPosition).getOrderId().intValue());
                        context.startActivity(i);
                    }
                });
                break;
            case 202:
                holder.tv_item_refund_start.setText(context.getResources().getString(R.string.refund_failed));
                holder.iv_item_refund_refund_message.setVisibility(View.VISIBLE);
                holder.tv_item_refund_refund_message.setText(context.getResources().getString(R.string.refund_look_particulars));
                holder.ll_item_refund_refund_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i =new Intent(context, RefundDetailsActivity.class);
                        i.putExtra("orderid",mListModel.get(layoutPosition).getOrderId().intValue());
                        Log.d("xxx","退款orderid:"+mListModel.get(layoutPosition).getOrderId());
                        context.startActivity(i);
                    }
                });
                break;
            case 203:
                holder.tv_item_refund_start.setText(context.getResources().getString(R.string.refund_successed));
                holder.iv_item_refund_refund_message.setVisibility(View.GONE);

                holder.tv_item_refund_refund_message.setText(mListModel.get(layoutPosition).refundcontent);
                // Clearing the listener stops a row recycled from a 201 or 202 entry from still
                // opening the details screen.
                holder.ll_item_refund_refund_message.setOnClickListener(null);
                break;
        }

    }

    @Override
    public int getAdapterItemCount() {
        // mListModel must be non-null.
        return mListModel.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_refund_order_number;
        TextView tv_item_refund_start;
        TextView tv_item_refund_order_time;
        TextView tv_item_refund_refund_message;
        ImageView iv_item_refund_refund_message;
        LinearLayout ll_item_refund_refund_message;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_item_refund_order_number = (TextView) itemView.findViewById(R.id.tv_item_refund_order_number);
            tv_item_refund_start = (TextView) itemView.findViewById(R.id.tv_item_refund_start);
            tv_item_refund_order_time = (TextView) itemView.findViewById(R.id.tv_item_refund_order_time);
            tv_item_refund_refund_message = (TextView) itemView.findViewById(R.id.tv_item_refund_refund_message);
            iv_item_refund_refund_message = (ImageView) itemView.findViewById(R.id.iv_item_refund_refund_message);
            ll_item_refund_refund_message = (LinearLayout) itemView.findViewById(R.id.ll_item_refund_refund_message);

        }
    }
}
