/*
 * Feeds a list of ShortcutIndexBean.Shortcut entries into a RecyclerView. onCreateViewHolder
 * inflates item_tool_content, ViewHolder caches its image and name views, and onBindViewHolder
 * loads each entry's imgurl with Glide and sets its title. Taps on the image are passed to an
 * optional onItemClickListener along with the row's current layout position.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.ShortcutIndexBean;

import java.util.List;

public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ViewHolder>{


    /**
     * The list is held by reference, not copied. getItemCount calls size() on it, so it must not
     * be null, and the caller's later edits only show after a notify call.
     */
    private List<ShortcutIndexBean.Shortcut > mData;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private onItemClickListener onItemClickListener;

    //定义接口
    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only rows bound after this call get a click handler, because onBindViewHolder attaches one
     * only when the listener is non-null.
     */
    public void setOnItemClickListener(ToolAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public ToolAdapter(List<ShortcutIndexBean.Shortcut> data, Context context){
        this.mData = data;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(mLayoutInflater.inflate(R.layout.item_tool_content, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Glide.with(mLayoutInflater.getContext()).load(mData.get(position).imgurl).into(holder.iv_item_tool_image);
        holder.tv_item_tool_name.setText(mData.get(position).title);
        if (onItemClickListener != null) {
            holder.iv_item_tool_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of being captured from the
                    // bind-time position, so the index stays correct after items move without a
                    // rebind.
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });

        }
    }

    @Override
    public int getItemCount(){
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_item_tool_image;
        TextView tv_item_tool_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_item_tool_image = (ImageView) itemView.findViewById(R.id.iv_item_tool_image);
            tv_item_tool_name = (TextView) itemView.findViewById(R.id.tv_item_tool_name);
        }
    }
}
