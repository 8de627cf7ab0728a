/*
 * Binds group-buy offers to RecyclerView rows, each showing an image loaded by Glide, a distance,
 * a description, the merchant name with its original price, and the group-buy price, all formatted
 * from string resources. Rows come from onCreateViewHolder and are filled in onBindViewHolder by
 * position, while setUpdata swaps in a new list and redraws. Taps on a row's button go to an
 * OnGoGroupBuyListener along with the row's current layout position.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.CateGroupBuyBean;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class CateGroupBuyAdapter extends BaseRecyclerAdapter<CateGroupBuyAdapter.ViewHolder> {

    private List<CateGroupBuyBean.GroupBuyInfo> groupBuysList;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Checked at bind time, so it must be set before rows are bound, or those rows get no click
     * handler.
     */
    private OnGoGroupBuyListener onGoGroupBuyListener;

    public void setOnGoGroupBuyListener(OnGoGroupBuyListener onGoGroupBuyListener) {
        this.onGoGroupBuyListener = onGoGroupBuyListener;
    }

    public CateGroupBuyAdapter(Context context, List<CateGroupBuyBean.GroupBuyInfo> groupBuysList) {
        this.context = context;
        this.groupBuysList = groupBuysList;
        mInflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the caller's list itself and redraws all rows, so later changes to that list appear
     * after the next refresh.
     */
    public void setUpdata(List<CateGroupBuyBean.GroupBuyInfo> groupBuyInfoList) {
        this.groupBuysList = groupBuyInfoList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Passes false, so this holder looks up none of its views and its fields stay null.
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Passes true so the holder finds all six views in item_cate_group_buy; attachToRoot false
        // lets the RecyclerView add the row itself.
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.item_cate_group_buy, parent, false), true);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position, boolean isItem) {
        // With a null list nothing is bound, and the row keeps whatever it showed before.
        if (groupBuysList != null) {
            Glide.with(this.context).load(groupBuysList.get(position).getImgurl()).into(holder.iv_merchant_image);
            holder.tv_merchant_distance.setText(String.format(this.context.getString(R.string.merchant_distance), groupBuysList.get(position).getDistance()));
            holder.tv_merchant_description.setText(groupBuysList.get(position).getName());
            holder.tv_merchant_name.setText(String.format(this.context.getString(R.string.merchant_name_price), groupBuysList.get(position).getMerchantname(), groupBuysList.get(position).getOprice().toString()));
            holder.tv_merchant_price.setText(String.format(this.context.getString(R.string.group_buy_price), groupBuysList.get(position).getPrice().toString()));
            if (onGoGroupBuyListener != null) {
                holder.btn_merchant_group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time instead of capturing position, so the index stays
                        // right after items are inserted or removed above this row.
                        int pos = holder.getLayoutPosition();
                        onGoGroupBuyListener.goGroupBuy(v, pos);
                    }
                });
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Reads the size directly, so the list must be non-null whenever the count is asked for.
        return this.groupBuysList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_merchant_image;
        private TextView tv_merchant_distance;
        private TextView tv_merchant_description;
        private TextView tv_merchant_name;
        private TextView tv_merchant_price;
        private Button btn_merchant_group;

        public ViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                this.iv_merchant_image = (ImageView) view.findViewById(R.id.iv_merchant_image);
                this.tv_merchant_distance = (TextView) view.findViewById(R.id.tv_merchant_distance);
                this.tv_merchant_description = (TextView) view.findViewById(R.id.tv_merchant_description);
                this.tv_merchant_name = (TextView) view.findViewById(R.id.tv_merchant_name);
                this.tv_merchant_price = (TextView) view.findViewById(R.id.tv_merchant_price);
                this.btn_merchant_group = (Button) view.findViewById(R.id.btn_merchant_group);
            }
        }
    }

    /**
     * Receives the clicked button and the row's layout position.
     */
    public interface OnGoGroupBuyListener {
        void goGroupBuy(View v, int pos);
    }
}
