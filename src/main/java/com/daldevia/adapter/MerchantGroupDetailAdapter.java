/*
 * Binds a list of merchant group entries to recycler rows. Each row shows an image, a name, a
 * current price and a struck-through original price, both prices led by the currency symbol given
 * at construction, plus a feedback rate after a label string. onCreateViewHolder inflates a row,
 * and its holder looks up the child views once. onBindViewHolder then fills those views from the
 * entry at the bound position. A listener set through setOnItemClickLitener is attached only to
 * rows bound after it is set.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.MerchantGroup;

import java.util.ArrayList;

public class MerchantGroupDetailAdapter extends RecyclerView.Adapter<MerchantGroupDetailAdapter.ViewHolder>{

    private LayoutInflater mInflater;
    /**
     * Kept by reference from the caller. getItemCount and onBindViewHolder read it directly, so a
     * change to the caller's list shows only after a notify call on this adapter.
     */
    private ArrayList<MerchantGroup.MerchantGroupDesc> mDatas;
    private Context mContext;
    /**
     * Put in front of both prices; for example "$" with a price of 12.5 gives "$12.5".
     */
    private String symbol;

    public MerchantGroupDetailAdapter(Context context, ArrayList<MerchantGroup.MerchantGroupDesc> datas,String symbol) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mContext = context;
        this.symbol = symbol;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_group_detail;
        TextView tv_group_detail_name;
        TextView tv_group_detail_price;
        TextView tv_group_detail_oprice;
        TextView tv_group_detail_feedbackrate;

        public ViewHolder(View view) {
            super(view);
            iv_group_detail = (ImageView) view.findViewById(R.id.iv_group_detail);
            tv_group_detail_name = (TextView) view.findViewById(R.id.tv_group_detail_name);
            tv_group_detail_price = (TextView) view.findViewById(R.id.tv_group_detail_price);
            tv_group_detail_oprice= (TextView) view.findViewById(R.id.tv_group_detail_oprice);
            tv_group_detail_feedbackrate= (TextView) view.findViewById(R.id.tv_group_detail_feedbackrate);
        }
    }
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public MerchantGroupDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MerchantGroupDetailAdapter.ViewHolder viewHolder = new MerchantGroupDetailAdapter.ViewHolder(mInflater.inflate(R.layout.merchant_group_detail_item, parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MerchantGroupDetailAdapter.ViewHolder holder, final int position) {
        MerchantGroup.MerchantGroupDesc merchantGroupDesc = mDatas.get(position);
        holder.tv_group_detail_name.setText(merchantGroupDesc.getName());
        //原价格与现价格的加中划线的处理及货币符号
        holder.tv_group_detail_oprice.getPaint().setFlags(holder.tv_group_detail_oprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The strike-through bit is ORed into the existing paint flags. Binding the same recycled
        // holder again therefore leaves it set and keeps the other flags.
        holder.tv_group_detail_oprice.setText(
                symbol
                + merchantGroupDesc.getOprice().toPlainString()
        );
        holder.tv_group_detail_price.setText(
                symbol
                + merchantGroupDesc.getPrice().toPlainString()
        );
        // The label string comes first, then the rate; for example a label "Rate: " and a rate of
        // 4.8 give "Rate: 4.8".
        holder.tv_group_detail_feedbackrate.setText(
                mContext.getResources().getString(R.string.feedbackrate) +
                merchantGroupDesc.getFeedbackrate().toPlainString()
        );
         // Glide.with ties the request to the context, and the image URL is loaded asynchronously
         // into this row's ImageView.
         Glide.with(mContext)
                 .load(merchantGroupDesc.getIndeximgurl())
                 .into(holder.iv_group_detail);

        // With no listener set, no click handler is attached here. Rows bound before the listener
        // was set stay unclickable until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read when the click happens, not captured at bind time, so a row that has
                    // moved reports its current position.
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
