/*
 * Shows discovery articles as item_discovery_frag rows in a RecyclerView: an image, a title,
 * content, and like and read counts joined to localized labels. Each row has two tap targets, the
 * row body and a share area. They report to onItemClick and onSharedItemClick of
 * initSetOnItemClickListener with the row's bound layout position. The listener must be set
 * through setSetOnItemClickListener before rows bind, because the handlers are attached only when
 * it is present at bind time.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.ActivityFeaturesBean;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class DiscoveryFragAdapter extends BaseRecyclerAdapter<DiscoveryFragAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<ActivityFeaturesBean.Feature> listModel;
    private initSetOnItemClickListener setOnItemClickListener;

    public DiscoveryFragAdapter(Context context, List<ActivityFeaturesBean.Feature> listModel) {
        this.context = context;
        this.listModel = listModel;
        mInflater = LayoutInflater.from(context);
    }

    public void setSetOnItemClickListener(initSetOnItemClickListener setOnItemClickListener) {
        this.setOnItemClickListener = setOnItemClickListener;
    }

    /**
     * Replaces the list reference and triggers a full redraw.
     */
    public void setData(List<ActivityFeaturesBean.Feature> listModel) {
        this.listModel = listModel;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder getViewHolder(View view) {
        // Built with isItem false, so none of the child views are looked up.
        return new MyViewHolder(view, false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_discovery_frag, parent, false), true);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {
        // All fields come from the holder's layout position, which is also the value the tap
        // handlers capture.
        final int layoutPosition = holder.getLayoutPosition();

        Glide.with(context).load(listModel.get(layoutPosition).getImgurl()).into(holder.iv_item_discovery_frag);
        holder.tv_item_discovery_frag_name.setText(listModel.get(layoutPosition).getTitle());
        holder.tv_item_discovery_frag_content.setText(listModel.get(layoutPosition).getContent());
        // Writes the count, a space, then the localized word; for example, likenum 12 gives "12 "
        // followed by the like string. The read count below works the same way.
        holder.tv_item_discovery_frag_like.setText(listModel.get(layoutPosition).getLikenum() + " " + context.getResources().getString(R.string.like));
        holder.tv_item_discovery_frag_read.setText(listModel.get(layoutPosition).getReadnum() + " " + context.getResources().getString(R.string.read));

        // With no listener at bind time the row gets no tap handlers, and a listener set later
        // reaches only rows bound after that.
        if (setOnItemClickListener != null) {
            holder.ll_item_discovery_frag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnItemClickListener.onItemClick(v, layoutPosition);
                }
            });
            // The share area reports through onSharedItemClick, separately from the row body's
            // onItemClick.
            holder.ll_item_discovery_frag_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnItemClickListener.onSharedItemClick(v, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getAdapterItemCount() {
        return listModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_discovery_frag, iv_item_discovery_frag_like;
        TextView tv_item_discovery_frag_name, tv_item_discovery_frag_content, tv_item_discovery_frag_like, tv_item_discovery_frag_read;
        LinearLayout ll_item_discovery_frag_share;
        FrameLayout fl_item_discovery_frag_like;
        LinearLayout ll_item_discovery_frag;


        /**
         * Child look-ups run only for item rows created by onCreateViewHolder.
         */
        public MyViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                iv_item_discovery_frag = (ImageView) itemView.findViewById(R.id.iv_item_discovery_frag);

                iv_item_discovery_frag_like = (ImageView) itemView.findViewById(R.id.iv_item_discovery_frag_like);
                tv_item_discovery_frag_name = (TextView) itemView.findViewById(R.id.tv_item_discovery_frag_name);
                tv_item_discovery_frag_content = (TextView) itemView.findViewById(R.id.tv_item_discovery_frag_content);
                tv_item_discovery_frag_like = (TextView) itemView.findViewById(R.id.tv_item_discovery_frag_like);
                tv_item_discovery_frag_read = (TextView) itemView.findViewById(R.id.tv_item_discovery_frag_read);
                ll_item_discovery_frag_share = (LinearLayout) itemView.findViewById(R.id.ll_item_discovery_frag_share);
                fl_item_discovery_frag_like = (FrameLayout) itemView.findViewById(R.id.fl_item_discovery_frag_like);
                ll_item_discovery_frag = (LinearLayout) itemView.findViewById(R.id.ll_item_discovery_frag);
            }
        }
    }

    /**
     * Two callbacks, one for the row body and one for its share area, each given the tapped view
     * and the row's bound layout position.
     */
    public interface initSetOnItemClickListener {
        void onItemClick(View v, int position);
        void onSharedItemClick(View v, int position);
    }
}
