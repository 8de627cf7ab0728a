/*
 * Binds a list of coupons into a recycler view in one of two forms chosen once at construction.
 * The available form shows a rounded amount, label tags and an optional use button. The expired
 * form shows the raw amount, a status name and a delete icon. Both forms show the title, the first
 * intro line and the expiry date. Each button reports its row's current layout position to the
 * single click listener. That listener must be set before rows are bound, because click handlers
 * are attached only when it is non-null at bind time.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.Coupons;
import com.daldevia.util.PriceUtil;
import com.daldevia.widget.flowlayout.FlowLayout;
import com.daldevia.widget.flowlayout.TagAdapter;
import com.daldevia.widget.flowlayout.TagFlowLayout;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠卡adapter
 */
public class PreferentialCardAdapter extends BaseRecyclerAdapter<PreferentialCardAdapter.ViewHolder> {

    /**
     * Picks both the layout inflated and the fields bound for every row. It is fixed at
     * construction, so one adapter never mixes the two forms.
     */
    private boolean isAvailable;
    private List<Coupons.Coupon> mData;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Read only in the available form, where it decides whether the use button is shown and given
     * a handler.
     */
    private boolean isUse;

    // 事件回调监听
    private PreferentialCardAdapter.onItemClickListener onItemClickListener;

    /**
     * Set this before binding: rows bound while the listener is null get no click handler until
     * they are bound again.
     */
    public void setOnItemClickListener(PreferentialCardAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PreferentialCardAdapter(boolean isAvailable, List<Coupons.Coupon> mData, Context mContext, boolean isUse) {
        this.isAvailable = isAvailable;
        this.isUse = isUse;
        this.mData = mData;
        this.context = mContext;
        // Built once from the given context and reused both for rows and for the label tags inside
        // them.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        ViewHolder holder;
        // All rows share one view type, so this flag alone chooses between the available and
        // expired layouts.
        if (isAvailable) {
            holder = new ViewHolder(mInflater.inflate(R.layout.item_coupons_available, parent, false));
        } else {
            holder = new ViewHolder(mInflater.inflate(R.layout.item_coupons_unvailable, parent, false));
        }

        return holder;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Wraps an already inflated view, with no layout choice made here.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position, boolean isItem) {

        // The symbol is compared with equals in both forms and the end symbol in the available
        // form, so these must be non-null.
        String priceType = mData.get(position).symbol;
        String priceEnd = mData.get(position).symbolEnd;
        if (isAvailable) {
            // PriceUtil rounds the price according to the currency symbol; only this rounded text
            // is shown in the available form.
            String roundPrice = PriceUtil.getRoundPrice(priceType, mData.get(position).price);
            // Any symbol other than 円 is put before the amount; all three branches produce the
            // same form, e.g. symbol € with rounded text 10 gives €10.
            if (!priceType.equals("円")) {
                if (priceType.equals("€")) {
                    holder.tv_item_preferential_card_money.setText(priceType + roundPrice);
                } else if (priceType.equals("¥")) {
                    holder.tv_item_preferential_card_money.setText(priceType + roundPrice);
                } else {
                    holder.tv_item_preferential_card_money.setText(priceType + roundPrice);
                }
            }
            // An end symbol of 円 replaces the text with the amount first. For example, symbol ¥
            // and end 円 with rounded 500 first set ¥500, then 500円.
            if (priceEnd.equals("円")) {
                holder.tv_item_preferential_card_money.setText(roundPrice + priceEnd);
            }
            holder.tv_item_preferential_card_new.setText(mData.get(position).title);
            // Only the first intro line is shown. With no intros this text is cleared.
            if (mData.get(position).intros.size() > 0) {
                holder.tv_item_preferential_card_app.setText(mData.get(position).intros.get(0));
            } else {
                holder.tv_item_preferential_card_app.setText("");
            }
            // The expiry date is appended straight after the localized termination string, with no
            // separator added here.
            holder.tv_item_preferential_card_use_abort_time.setText(context.getResources().getString(R.string.termination) + mData.get(position).expiredate);

            // Label names are copied into a fresh list and a new tag adapter is attached on every
            // bind, so a recycled row never keeps an earlier coupon's tags.
            final ArrayList<String> listTag = new ArrayList<>();
            for (int i = 0; i < mData.get(position).labelList.size(); i++) {
                listTag.add(mData.get(position).labelList.get(i).name);
            }

            holder.tfl_item_coupons_label.setAdapter(new TagAdapter<String>(listTag) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // The inner position shadows the row's position; only the tag text is used.
                    // The flow layout is passed as parent without attaching, so the label layout's
                    // own layout params apply.
                    LinearLayout layout = (LinearLayout) mInflater.inflate(R.layout.item_coupons_label, holder.tfl_item_coupons_label, false);
                    TextView tvTag = (TextView) layout.findViewById(R.id.tv_item_coupons_label);
                    tvTag.setText(s);
                    return layout;
                }
            });

            if (isUse) {
                holder.btn_item_preferential_card_use.setVisibility(View.VISIBLE);
                if (onItemClickListener != null) {
                    // The position is read from the holder at click time rather than captured at
                    // bind, so it follows the row if items above it move.
                    holder.btn_item_preferential_card_use.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //获取条目当前的位置
                            int layoutPosition = holder.getLayoutPosition();
                            //在onItemClickListener接口后面增加条目点击事件的方法
                            onItemClickListener.onItemClick(v, layoutPosition);
                        }
                    });
                }
            } else {
                holder.btn_item_preferential_card_use.setVisibility(View.GONE);
            }
        } else {
            // The expired form shows the unrounded price: 円 goes after the amount and any other
            // symbol before it. The end symbol is not consulted.
            if (priceType.equals("円")) {
                holder.tv_item_preferential_card_past_money.setText(mData.get(position).price + priceType);
            } else {
                holder.tv_item_preferential_card_past_money.setText(priceType + mData.get(position).price);
            }

            holder.tv_item_preferential_card_past_new.setText(mData.get(position).title);
            if (mData.get(position).intros.size() > 0) {
                holder.tv_item_preferential_card_past_app.setText(mData.get(position).intros.get(0));
            } else {
                holder.tv_item_preferential_card_past_app.setText("");
            }
            holder.tv_item_preferential_card_past_abort_time.setText(context.getResources().getString(R.string.termination) + mData.get(position).expiredate);
            holder.coupons_status_name.setText(mData.get(position).statusname);
            // This is the same listener the use button calls, so the callback must tell the delete
            // icon from the use button by the view it receives.
            if(onItemClickListener != null){
                holder.iv_item_preferential_card_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取条目当前的位置
                        int layoutPosition = holder.getLayoutPosition();
                        //在onItemClickListener接口后面增加条目点击事件的方法
                        onItemClickListener.onItemClick(v,layoutPosition);
                    }
                });
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Only coupons in the list are counted; the size is read on each call.
        return mData.size();
    }

    /**
     * Looks up the child views of both forms on every row. Those missing from the inflated layout
     * come back null and are touched only by the other form's binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_preferential_card_money;
        TextView tv_item_preferential_card_new;
        TextView tv_item_preferential_card_app;
        TextView tv_item_preferential_card_use_abort_time;
        TagFlowLayout tfl_item_coupons_label;
        Button btn_item_preferential_card_use;
        TextView tv_item_preferential_card_past_money;
        ImageView iv_item_preferential_card_delete;
        TextView tv_item_preferential_card_past_new;
        TextView tv_item_preferential_card_past_app;
        TextView tv_item_preferential_card_past_abort_time;
        TextView coupons_status_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_preferential_card_money = (TextView) itemView.findViewById(R.id.tv_item_preferential_card_money);
            tv_item_preferential_card_new = (TextView) itemView.findViewById(R.id.tv_item_preferential_card_new);
            tv_item_preferential_card_app = (TextView) itemView.findViewById(R.id.tv_item_preferential_card_app);
            tv_item_preferential_card_use_abort_time = (TextView) itemView.findViewById(R.id.tv_item_preferential_card_use_abort_time);
            btn_item_preferential_card_use = (Button) itemView.findViewById(R.id.btn_item_preferential_card_use);
            tfl_item_coupons_label = (TagFlowLayout) itemView.findViewById(R.id.tfl_item_coupons_label);
            tv_item_preferential_card_past_money = (TextView) itemView.findViewById(R.id.tv_item_preferential_card_past_money);
            iv_item_preferential_card_delete = (ImageView) itemView.findViewById(R.id.iv_item_preferential_card_delete);
            tv_item_preferential_card_past_new = (TextView) itemView.findViewById(R.id.tv_item_preferential_card_past_new);
            tv_item_preferential_card_past_app = (TextView) itemView.findViewById(R.id.tv_item_preferential_card_past_app);
            tv_item_preferential_card_past_abort_time = (TextView) itemView.findViewById(R.id.tv_item_preferential_card_past_abort_time);
            coupons_status_name = (TextView) itemView.findViewById(R.id.coupons_status_name);
        }
    }

    /**
     * Receives the tapped view and its layout position; one callback serves both the use button
     * and the delete icon.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }
}
