/*
 * Binds a list of merchant goods to recycler rows, each showing an image, a name, a plain price
 * and an optional "/unit" suffix. The holder looks up its views once at inflation, and
 * onBindViewHolder fills them from the entry at the bound position. Clicks reach the
 * OnItemClickLitener only for rows bound after setOnItemClickLitener was called.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.MerchantGoods;

import java.util.ArrayList;

public class MerchantOnlineOrderAdapter extends RecyclerView.Adapter<MerchantOnlineOrderAdapter.ViewHolder>{

    private LayoutInflater mInflater;
    /**
     * Shared with the caller, not copied; every bind and count reads this same list.
     */
    private ArrayList<MerchantGoods.MerchantGoodsDesc> mDatas;
    private Context mContext;

    public MerchantOnlineOrderAdapter(Context context, ArrayList<MerchantGoods.MerchantGoodsDesc> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_merchant_online_order;
        TextView tv_merchant_online_order_name;
        TextView tv_merchant_online_order_price_tag;
        TextView tv_merchant_online_order_price;
        TextView tv_merchant_online_order_count;
        public ViewHolder(View view) {
            super(view);
            iv_merchant_online_order = (ImageView) view.findViewById(R.id.iv_merchant_online_order);
            tv_merchant_online_order_name = (TextView) view.findViewById(R.id.tv_merchant_online_order_name);
            tv_merchant_online_order_price = (TextView) view.findViewById(R.id.tv_merchant_online_order_price);
            tv_merchant_online_order_price_tag= (TextView) view.findViewById(R.id.tv_merchant_online_order_price_tag);
            tv_merchant_online_order_count= (TextView) view.findViewById(R.id.tv_merchant_online_order_count);

        }
    }
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public MerchantOnlineOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MerchantOnlineOrderAdapter.ViewHolder viewHolder = new MerchantOnlineOrderAdapter.ViewHolder(mInflater.inflate(R.layout.merchant_online_order_item, parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MerchantOnlineOrderAdapter.ViewHolder holder, final int position) {
        MerchantGoods.MerchantGoodsDesc merchantGoodsDesc  = mDatas.get(position);
        holder.tv_merchant_online_order_name.setText(merchantGoodsDesc.getName());
        // No currency symbol is added here; the number is shown exactly as toPlainString renders
        // it.
        holder.tv_merchant_online_order_price.setText(merchantGoodsDesc.getPrice().toPlainString());
        // TextUtils.isEmpty also covers null. A unit of "kg" gives "/kg". With no unit, the count
        // view is cleared.
        if (merchantGoodsDesc.getUnit()!= null&& !TextUtils.isEmpty(merchantGoodsDesc.getUnit())){
            holder.tv_merchant_online_order_count.setText("/"+merchantGoodsDesc.getUnit() );
        } else {
            // Recycled holders keep their old text, so without this a row with no unit would show
            // the previous row's suffix.
            holder.tv_merchant_online_order_count.setText("");
        }
        Glide.with(mContext)
                 .load(merchantGoodsDesc.getIndeximgurl())
                 .into(holder.iv_merchant_online_order);

        // Attached only when a listener already exists at bind time; the position passed on is
        // read at click time through getLayoutPosition.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
}
