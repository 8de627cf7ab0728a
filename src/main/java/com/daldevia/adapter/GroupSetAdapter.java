/*
 * Binds a list of group-set items to RecyclerView rows, each showing an image, a count, a local
 * price, a price and a name. The two currency symbols are fixed when the adapter is built and are
 * prefixed to every row's formatted amounts. A caller may register an item click listener.
 * onBindViewHolder attaches it to each row it binds, and it reports the row's layout position at
 * the moment of the click.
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
import com.daldevia.data.bean.MerchantGroupDetail;
import com.daldevia.util.PriceUtil;

import java.util.List;

public class GroupSetAdapter extends RecyclerView.Adapter<GroupSetAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<MerchantGroupDetail.MerchantGroupDetailItem> mDatas;
    private Context mContext;
    /**
     * Prefix for the price text; localSymbol below prefixes the local price.
     */
    private String symbol;
    private String localSymbol;

    public GroupSetAdapter(Context context, List<MerchantGroupDetail.MerchantGroupDetailItem> datats, String symbol, String localSymbol) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.mContext = context;
        this.symbol = symbol;
        this.localSymbol = localSymbol;
    }

    /**
     * Takes effect only for rows bound afterwards, because onBindViewHolder reads the listener as
     * it binds, so set it before the list is shown.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(
                R.layout.group_set_item_revanp, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MerchantGroupDetail.MerchantGroupDetailItem merchantGroupDetailItem = mDatas.get(position);
        // Shows the loading drawable until the image arrives, and the empty-merchant icon if the
        // load fails.
        Glide.with(mContext).load(merchantGroupDetailItem.getIndeximgurl())
                .placeholder(R.drawable.loading).error(R.drawable.icon_merchants_empty).into(holder.iv_group_set_detail);
        // The count is followed by the unit 份, so num 3 shows as 3份.
        holder.tv_group_set_count.setText(merchantGroupDetailItem.getNum() + "份");
        //设置当地货币符号
        holder.tv_group_set_local_price.setText(localSymbol + PriceUtil.subZeroAndDot(merchantGroupDetailItem.getLocalprice()));
        //设置货币符号
        holder.tv_group_set_price.setText(symbol + PriceUtil.subZeroAndDot(merchantGroupDetailItem.getPrice()));
        holder.tv_group_set_name.setText(merchantGroupDetailItem.getName());
        //如果设置了监听器，则进行监听
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read when the row is clicked rather than captured at bind
                    // time, so it stays right if rows have shifted since.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }

    private OnItemClickLitener mOnItemClickLitener;


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_group_set_count;
        TextView tv_group_set_name;
        TextView tv_group_set_local_price;
        TextView tv_group_set_price;
        ImageView iv_group_set_detail;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_group_set_count = (TextView) itemView.findViewById(R.id.tv_group_set_count);
            tv_group_set_name = (TextView) itemView.findViewById(R.id.tv_group_set_name);
            tv_group_set_local_price = (TextView) itemView.findViewById(R.id.tv_group_set_local_price);
            tv_group_set_price = (TextView) itemView.findViewById(R.id.tv_group_set_price);
            iv_group_set_detail = (ImageView) itemView.findViewById(R.id.iv_group_set_detail);
        }


    }
}
