/*
 * Adapts merchant search results to RecyclerView rows built from the same map_bottom_item layout
 * that MapBottomAdapter inflates. Each bind reads the merchant at the row's position and fills the
 * name, local name, consume, category and distance text and the image. An optional listener,
 * registered before binding, reports taps with the row's layout position.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.SearchMerchant;
import com.daldevia.util.PriceUtil;

import java.util.ArrayList;

public class MapMerchantBottomAdapter extends RecyclerView.Adapter<MapMerchantBottomAdapter.ViewHolder> {


    private LayoutInflater mInflater;
    /**
     * The empty list is only a default, and the constructor replaces it with the caller's list.
     */
    private ArrayList<SearchMerchant> mDatas = new ArrayList<>();
    private Context mContext;
    public MapMerchantBottomAdapter(Context context, ArrayList<SearchMerchant> datas) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Call this before rows bind, because onBindViewHolder attaches a click listener only when one
     * is already set.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row its layout params and
        // leaves attaching it to RecyclerView.
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(
                R.layout.map_bottom_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        {
            // Every text view is set on each bind, so a recycled holder shows the current
            // merchant's values in these views.
            holder.tv_item_collect_merchant_name_translate.setText(mDatas.get(position).getName());
            holder.tv_item_collect_merchant_name.setText(mDatas.get(position).getLocalname());
            // Consume is formatted by PriceUtil.subZeroAndDot and prefixed with the per_capita
            // label string from resources.
            holder.tv_item_collect_merchant_mean_money.setText(mContext.getResources().getString(R.string.per_capita) + PriceUtil.subZeroAndDot(mDatas.get(position).getConsume()));
            holder.tv_item_collect_commodity_type.setText(mDatas.get(position).getCatname());
            holder.tv_item_collect_merchant_distance.setText(mDatas.get(position).getDistance());
            // Glide loads into the recycled ImageView and replaces whatever the previous row
            // requested for it.
            Glide.with(mContext).load(mDatas.get(position).getIndeximgurl()).into(holder.iv_item_collect_merchant_commodity);
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time, so
                        // it matches the row's current place in the layout.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView, pos);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * Callback for taps; position is the layout position of the row that was tapped.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }

    private OnItemClickLitener mOnItemClickLitener;


    /**
     * Caches the row's views once for each inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_item_collect_merchant_commodity;
        TextView tv_item_collect_merchant_name_translate;
        TextView tv_item_collect_merchant_name;
        TextView tv_item_collect_merchant_mean_money;
        TextView tv_item_collect_commodity_type;
        TextView tv_item_collect_merchant_distance;
        RatingBar rb_item_collect_merchant_service;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_item_collect_merchant_commodity = (ImageView) itemView.findViewById(R.id.iv_item_collect_merchant_commodity);
            tv_item_collect_merchant_name_translate = (TextView) itemView.findViewById(R.id.tv_item_collect_merchant_name_translate);
            tv_item_collect_merchant_name = (TextView) itemView.findViewById(R.id.tv_item_collect_merchant_name);
            tv_item_collect_merchant_mean_money = (TextView) itemView.findViewById(R.id.tv_item_collect_merchant_mean_money);
            tv_item_collect_commodity_type = (TextView) itemView.findViewById(R.id.tv_item_collect_commodity_type);
            tv_item_collect_merchant_distance= (TextView) itemView.findViewById(R.id.tv_item_collect_merchant_distance);
            rb_item_collect_merchant_service = (RatingBar) itemView.findViewById(R.id.rb_item_collect_merchant_service);
        }


    }
}
