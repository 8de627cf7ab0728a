/*
 * Shows shortcut entries, each an image loaded with Glide and a title, from a
 * ShortcutUser.ShortcutList list held by reference. onBindViewHolder loads the image URL, sets the
 * title and, once a listener has been set, makes the row's container report clicks with the whole
 * item view and its current layout position.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.ShortcutUser;

import java.util.ArrayList;
import java.util.List;

/**
 * MineFlowFunctionAdapter
 */

public class MineFlowFunctionAdapter extends RecyclerView.Adapter<MineFlowFunctionAdapter.ViewHolder> {
    /**
     * Replaced by the constructor's argument; getItemCount and every bind read this reference
     * directly.
     */
    private List<ShortcutUser.ShortcutList> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater mLayoutInflater;
    private MineFlowFunctionAdapter.OnItemClickListener onItemClickListener;

    public MineFlowFunctionAdapter(Context context, List<ShortcutUser.ShortcutList> mData) {
        this.context = context;
        this.mData = mData;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Attached during binding, so rows bound before this call do not report clicks.
     */
    public void setOnItemClickListener(MineFlowFunctionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public MineFlowFunctionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MineFlowFunctionAdapter.ViewHolder viewHolder = new MineFlowFunctionAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_mine_flow_function, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Skips all binding when the list reference is null.
        if (mData != null) {
            // Glide ties the load to the context and targets this holder's ImageView, so a newer
            // load into a recycled holder replaces the earlier request.
            Glide.with(context).load(mData.get(position).getImgurl()).into(holder.iv_item_flow_function_image);
            holder.tv_item_flow_function_name.setText(mData.get(position).getTitle());
            if (onItemClickListener != null) {
                holder.rl_item_function.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        // Passes holder.itemView rather than the clicked container, and the
                        // position is read at click time.
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
        }

    }

    /**
     * Looks up the row's children once per inflated row so each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_flow_function_image;
        ImageView iv_item_flow_function_activity;
        TextView tv_item_flow_function_name;
        RelativeLayout rl_item_function;

        public ViewHolder(View view) {
            super(view);
            iv_item_flow_function_image = (ImageView) view.findViewById(R.id.iv_item_flow_function_image);
            iv_item_flow_function_activity = (ImageView) view.findViewById(R.id.iv_item_flow_function_activity);
            tv_item_flow_function_name = (TextView) view.findViewById(R.id.tv_item_flow_function_name);
            rl_item_function = (RelativeLayout) view.findViewById(R.id.rl_item_function);
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
