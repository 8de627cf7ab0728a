/*
 * Binds a list of saved merchant entries into item_collect rows for a RecyclerView, with an
 * optional edit mode that shows a tick box on each row. The public flage field switches that mode.
 * Each row reads its tick state from the entry's isCheck, so recycled rows redraw the right state.
 * Tapping the delete area flips isCheck, updates the box and reports the new state through
 * OnItemClickListener.checkItem, while a tap on the whole row goes to onItemClick.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.CollectBean;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class CollectAdapter extends BaseRecyclerAdapter<CollectAdapter.MyViewHolder> {

    private Context context;
    private List<CollectBean.Collection> mData;
    private LayoutInflater inflater;
    /**
     * When true, every bound row shows its delete area; it is read only at bind time, so a change
     * shows after the rows are bound again.
     */
    public boolean flage = false;
    private OnItemClickListener onItemClickListener;

    public CollectAdapter(Context context, List<CollectBean.Collection> mData, boolean flage) {
        this.context = context;
        this.mData = mData;
        this.flage = flage;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list reference; unlike the Discovery adapters' setData it does not call
     * notifyDataSetChanged, so the caller must refresh the list itself.
     */
    public void setmData(List<CollectBean.Collection> mData) {
        this.mData = mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View inflate = inflater.inflate(R.layout.item_collect, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CollectAdapter.MyViewHolder holder, final int position, boolean isItem) {
        // A null entry leaves the row's views as they were, but the row click further down is
        // still attached.
        if (mData.get(position) != null) {
            if (flage) {
                holder.ll_item_collect_delete.setVisibility(View.VISIBLE);
            } else {
                holder.ll_item_collect_delete.setVisibility(View.GONE);
            }
            holder.cb_item_collect_delete.setFocusable(false);
            // The box's state is taken from the entry on each bind, because a recycled row may
            // still show the state of the entry it held before.
            holder.cb_item_collect_delete.setChecked(mData.get(position).isCheck);
            holder.ll_item_collect_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the opposite of what the box shows now. It is written to
                    // the entry first and then copied back to the box, so model and view agree;
                    // for example, an unticked box makes isCheck true and ticks the box.
                    mData.get(position).setCheck(!holder.cb_item_collect_delete.isChecked());
                    Log.i("===", "onClick: position="+position+mData.get(position).isCheck);
                    holder.cb_item_collect_delete.setChecked(mData.get(position).isCheck);
                    if (CollectAdapter.this.onItemClickListener != null) {
                        CollectAdapter.this.onItemClickListener.checkItem(position, mData.get(position).isCheck);
                    }
                }
            });

            Glide.with(inflater.getContext())
                    .load(mData.get(position).merchant.indeximgurl)
                    .placeholder(R.drawable.ny_default_large)
                    .into(holder.iv_item_collect_merchant_commodity);
            holder.tv_item_collect_merchant_name_translate.setText(mData.get(position).merchant.name);
            holder.tv_item_collect_merchant_name.setText(mData.get(position).merchant.localname);

            // A missing score shows as zero stars instead of failing on floatValue().
            if (mData.get(position).merchant.score != null) {
                holder.rb_item_collect_merchant_service.setRating(mData.get(position).merchant.score.floatValue());
            } else {
                holder.rb_item_collect_merchant_service.setRating(0);
            }

            holder.tv_item_collect_commodity_type.setText(mData.get(position).merchant.catname);
            // Shows the per-person spend, with a label before consume and a unit after it; for
            // example, consume 50 gives "人均：50元", and a null consume would print as null.
            holder.tv_item_collect_merchant_mean_money.setText("人均：" + mData.get(position).merchant.consume + "元");
            holder.tv_item_collect_merchant_distance.setText(mData.get(position).merchant.distance);
        }

        // The row click is attached only if a listener is already set when the row binds, so
        // setOnItemClickListener should be called before the list is shown.
        if (this.onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getAdapterItemCount() {
        return mData.size();
    }


    /**
     * Looks up every child view once when the row is created, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_item_collect_delete;
        ImageView iv_item_collect_merchant_commodity;
        TextView tv_item_collect_merchant_name_translate, tv_item_collect_merchant_name, tv_item_collect_merchant_mean_money, tv_item_collect_commodity_type, tv_item_collect_merchant_distance;
        RatingBar rb_item_collect_merchant_service;
        LinearLayout ll_item_collect_delete, ll_collect;

        public MyViewHolder(View itemView) {
            super(itemView);
            cb_item_collect_delete = (CheckBox) itemView.findViewById(R.id.cb_item_collect_delete);
            iv_item_collect_merchant_commodity = (ImageView) itemView.findViewById(R.id.iv_item_collect_merchant_commodity);
            tv_item_collect_merchant_name_translate = (TextView) itemView.findViewById(R.id.tv_item_collect_merchant_name_translate);
            tv_item_collect_merchant_name = (TextView) itemView.findViewById(R.id.tv_item_collect_merchant_name);
            tv_item_collect_merchant_mean_money = (TextView) itemView.findViewById(R.id.tv_item_collect_merchant_mean_money);
            tv_item_collect_commodity_type = (TextView) itemView.findViewById(R.id.tv_item_collect_commodity_type);
            tv_item_collect_merchant_distance = (TextView) itemView.findViewById(R.id.tv_item_collect_merchant_distance);
            rb_item_collect_merchant_service = (RatingBar) itemView.findViewById(R.id.rb_item_collect_merchant_service);
            ll_item_collect_delete = (LinearLayout) itemView.findViewById(R.id.ll_item_collect_delete);
            ll_collect = (LinearLayout) itemView.findViewById(R.id.ll_collect);
        }
    }

    /**
     * Callbacks to the host: onItemClick for a tap on a row, and checkItem with the row's position
     * and its new tick state after a tap on the delete area.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
       void checkItem(int position,boolean IsCheck);
    }
}
