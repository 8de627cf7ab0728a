/*
 * Binds a list of RecommendBean into recycler rows, each showing a title, a remark and a grid of
 * detail entries supplied by RecommendSonAdapter. Tapping a grid cell starts MappingActivity with
 * that detail's linkurl under "url_data". Tapping the row's outer layout passes the view and
 * position to the listener set through setItemClickListener. Binding and both click handlers read
 * the same list reference, so a list swapped in through setListModel is what later taps see.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.RecommendBean;
import com.daldevia.ui.mapping.MappingActivity;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<RecommendAdapter.ViewHolder> {

    private List<RecommendBean> listModel;
    private Activity activity;
    private LayoutInflater layoutInflater;
    /**
     * Optional; row clicks are dropped while it is null.
     */
    private setOnItemClickListener itemClickListener;

    public RecommendAdapter(List<RecommendBean> listModel, Activity activity) {
        this.listModel = listModel;
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * 刷新数据
     *
     * @param listModel
     */
    public void setListModel(List<RecommendBean> listModel) {
        // Keeps the given reference rather than a copy, then asks for a full rebind so every
        // visible row reads the new list.
        this.listModel = listModel;
        notifyDataSetChanged();
    }

    /**
     * 添加监听
     *
     * @param listener
     */
    public void setItemClickListener(setOnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * item 点击监听
     */
    public interface setOnItemClickListener {
        void onClickListener(View view, int position);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Builds a holder with isitem false, so none of the view lookups run and all four view
        // fields stay null.
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {
        // Passing true makes the holder look up its four child views in the inflated
        // item_recommend layout.
        ViewHolder holder = new ViewHolder(layoutInflater.inflate(R.layout.item_recommend, viewGroup, false), true);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        // The position is read once here and captured by both click handlers below, so a tap looks
        // up whatever bean sits at this index in listModel when the tap happens.
        final int layoutPosition = holder.getLayoutPosition();

        holder.tv_item_recommend_name.setText(listModel.get(layoutPosition).title);
        holder.tv_recommend_title_content.setText(listModel.get(layoutPosition).remark);
        // A new RecommendSonAdapter is created on every bind, so a recycled grid shows this row's
        // detaillist instead of the previous row's.
        holder.gv_item_recommend_content.setAdapter(new RecommendSonAdapter(listModel.get(layoutPosition).detaillist, activity));
        holder.gv_item_recommend_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, MappingActivity.class);
                // Example: tapping the third grid cell of row 1 sends
                // listModel.get(1).detaillist.get(2).linkurl.
                intent.putExtra("url_data", listModel.get(layoutPosition).detaillist.get(position).linkurl);
                activity.startActivity(intent);
            }
        });

        holder.ll_item_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onClickListener(v,layoutPosition);
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // listModel must be non-null; the count is its size, and this adapter adds no extra rows
        // of its own.
        return listModel.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_recommend_name;
        TextView tv_recommend_title_content;
        GridView gv_item_recommend_content;
        LinearLayout ll_item_recommend;

        public ViewHolder(View itemView, boolean isitem) {
            super(itemView);
            // When isitem is false the fields stay null, so such a holder cannot go through
            // onBindViewHolder, which writes to all of them.
            if (isitem){
                tv_item_recommend_name = (TextView) itemView.findViewById(R.id.tv_item_recommend_name);
                tv_recommend_title_content = (TextView) itemView.findViewById(R.id.tv_item_recommend_title_content);
                gv_item_recommend_content = (GridView) itemView.findViewById(R.id.gv_item_recommend_content);
                ll_item_recommend = (LinearLayout) itemView.findViewById(R.id.ll_item_recommend);
            }
        }
    }


}
