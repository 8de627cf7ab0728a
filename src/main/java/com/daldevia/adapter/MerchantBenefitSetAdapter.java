/*
 * Shows a merchant's group offers as RecyclerView rows with a name, an image, the original price
 * struck through and the current price, both prefixed with ¥. Clicks go to a listener set through
 * setOnItemClickLitener before binding, and it receives the row's position read at click time.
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

public class MerchantBenefitSetAdapter extends RecyclerView.Adapter<MerchantBenefitSetAdapter.ViewHolder> {


    private LayoutInflater mInflater;
    private ArrayList<MerchantGroup.MerchantGroupDesc> mDatas;
    private Context mContext;
    public MerchantBenefitSetAdapter(Context context, ArrayList<MerchantGroup.MerchantGroupDesc> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.mContext = context;
    }

    /**
     * Takes effect only for rows bound afterwards, because onBindViewHolder checks the listener as
     * it binds.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row its layout params and
        // leaves attaching it to RecyclerView.
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(
                R.layout.merchant_benefit_set_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_merchant_benefit_set_name.setText(mDatas.get(position).getName());
        // OR-ing STRIKE_THRU_TEXT_FLAG into the existing paint flags adds the strikethrough
        // without dropping other flags, and repeating it on a recycled row leaves the flags
        // unchanged.
        holder.tv_merchant_benefit_set_oprice.getPaint().setFlags(holder.tv_merchant_benefit_set_oprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // toPlainString writes the amount without exponent notation, so an original price of 1E+2
        // reads as ¥100.
        holder.tv_merchant_benefit_set_oprice.setText("¥"+mDatas.get(position).getOprice().toPlainString());
        holder.tv_merchant_benefit_set_price.setText("¥"+mDatas.get(position).getPrice().toPlainString());
        // Glide loads into the recycled ImageView and replaces the previous row's image request.
        Glide.with(mContext).load(mDatas.get(position).getIndeximgurl()).into(holder.iv_merchant_benefit_set);
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than at bind time, so it stays
                    // right after rows have moved without being rebound.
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

        ImageView iv_merchant_benefit_set;
        TextView tv_merchant_benefit_set_name;
        TextView tv_merchant_benefit_set_price;
        TextView tv_merchant_benefit_set_oprice;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_merchant_benefit_set = (ImageView) itemView.findViewById(R.id.iv_merchant_benefit_set);
            tv_merchant_benefit_set_name = (TextView) itemView.findViewById(R.id.tv_merchant_benefit_set_name);
            tv_merchant_benefit_set_price = (TextView) itemView.findViewById(R.id.tv_merchant_benefit_set_price);
            tv_merchant_benefit_set_oprice = (TextView) itemView.findViewById(R.id.tv_merchant_benefit_set_oprice);
        }


    }
}
