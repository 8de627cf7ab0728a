/*
 * Binds message entries to rows that show a title, content, time, an unread dot and a delete
 * checkbox. The public flage field switches the checkboxes between visible and gone. Checkbox taps
 * write the new state into the message and report it through CheckInterface. Row taps reach
 * OnItemClickLitener only when URLclickflag is true. The view holders used for binding come from
 * onCreateViewHolder, which looks up the row's views. setData swaps the whole list and refreshes
 * every row.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.MessagesBean;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class MessageAdapter extends BaseRecyclerAdapter<MessageAdapter.MyViewHolder> {
    class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_item_message_delete;
        TextView tv_item_message_title;
        TextView tv_item_message_commodity_activity_content;
        TextView tv_item_message_time;
        LinearLayout ll_item_message_check_message;
        View v_item_message_point;


        /**
         * Child views are looked up only when isitem is true; otherwise every field stays null.
         */
        public MyViewHolder(View itemView,boolean isitem) {
            super(itemView);
            if (isitem){
                cb_item_message_delete = itemView.findViewById(R.id.cb_item_message_delete);
                tv_item_message_title = itemView.findViewById(R.id.tv_item_message_title);
                tv_item_message_commodity_activity_content = itemView.findViewById(R.id.tv_item_message_commodity_activity_content);
                tv_item_message_time = itemView.findViewById(R.id.tv_item_message_time);
                ll_item_message_check_message = itemView.findViewById(R.id.ll_item_message_check_message);
                v_item_message_point = itemView.findViewById(R.id.v_item_message_point);
            }
        }
    }
    /**
     * Read only during binding, so a change takes effect on screen only after the rows are bound
     * again, for example through notifyDataSetChanged.
     */
    public boolean flage = false;
    @Override
    public MyViewHolder getViewHolder(View view) {
        // The holder built here skips view lookup, so its fields are null and it cannot be filled
        // by onBindViewHolder.
        return new MyViewHolder(view,false);
    }
    private List<MessagesBean.Message> mDadats;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Starts true. Setting it false makes the next bind of each row clear that row's click
     * handler.
     */
    private boolean URLclickflag = true;

    public MessageAdapter(List<MessagesBean.Message> data, Context context) {
        mDadats = data;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    private CheckInterface checkInterface;
    public interface CheckInterface {
        public void checkItem(int position, boolean isChecked);
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public void setURLclickflag(boolean isclick){
        this.URLclickflag = isclick;
    }
    /**
     * Replaces the list reference rather than copying entries, then redraws every row.
     */
    public void setData(List<MessagesBean.Message> data){
        mDadats = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        MyViewHolder myViewHolder = new MyViewHolder(layoutInflater.inflate(R.layout.item_message_content, parent, false),true);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position, boolean isItem) {
        // A row is clickable only when a listener exists and URLclickflag is true.
        if (mOnItemClickLitener != null&&URLclickflag) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        } else {
            // Clears a handler that a recycled holder may still carry from an earlier bind.
            holder.itemView.setOnClickListener(null);
        }
        // A null entry leaves the holder's views as they were from their last use.
        final MessagesBean.Message dataBean = mDadats.get(position);
        if (dataBean != null) {
            if (flage) {
                holder.cb_item_message_delete.setVisibility(View.VISIBLE);
            } else {
                holder.cb_item_message_delete.setVisibility(View.GONE);
            }
            // The checked state comes from the message object itself, so it survives scrolling and
            // recycling.
            holder.cb_item_message_delete.setChecked(dataBean.isCheck);
            if (checkInterface != null) {
                holder.cb_item_message_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new state is stored in the message first, so a later rebind shows
                        // it. The callback then receives the position captured at bind time.
                        dataBean.isCheck = ((CheckBox) v).isChecked();
                        holder.cb_item_message_delete.setChecked(((CheckBox) v).isChecked());
                        checkInterface.checkItem(position, ((CheckBox) v).isChecked());
                    }
                });
            }
            holder.tv_item_message_title.setText(dataBean.title);
            // The dot is hidden for read messages; for example a message with read false shows the
            // dot.
            if (dataBean.read) {
                holder.v_item_message_point.setVisibility(View.GONE);
            } else {
                holder.v_item_message_point.setVisibility(View.VISIBLE);

            }
            holder.tv_item_message_commodity_activity_content.setText(dataBean.content);
            holder.tv_item_message_time.setText(dataBean.time);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return mDadats.size();
    }

}
