/*
 * Lists an order's line items in a plain BaseAdapter, each row showing local name, quantity and
 * local price. Prices come from PriceUtil.getRoundPrice. The currency symbol goes after the amount
 * when the symbol is "円" and before it otherwise. Rows are reused through a ViewHolder kept in
 * each view's tag.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.OrderShow;
import com.daldevia.util.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderShowAdapter extends BaseAdapter {

    Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, which getCount sizes
     * directly.
     */
    private List<OrderShow.OrderItem> mData = new ArrayList<>();
    /**
     * Compared with "円" on every bind, so it must be non-null.
     */
    private String priceSymbol;

    public GoodsOrderShowAdapter(String priceSymbol, Context mContext, List<OrderShow.OrderItem> mData) {
        this.priceSymbol = priceSymbol;
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // On first creation the row is inflated against parent without attaching, its three text
        // views are resolved, and the holder is stored in the tag for later reuse.
        if ( convertView == null ) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_ordershow, parent, false);
            viewHolder.tv_goods_name_ordershow = (TextView) convertView.findViewById(R.id.tv_goods_name_ordershow);
            viewHolder.tv_goods_num_ordershow = (TextView) convertView.findViewById(R.id.tv_goods_num_ordershow);
            viewHolder.tv_goods_price_ordershow = (TextView) convertView.findViewById(R.id.tv_goods_price_ordershow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_goods_name_ordershow.setText(mData.get(position).getLocalname());
        // Appending "" turns the quantity into text. A bare int passed to setText would be taken
        // as a string resource id.
        viewHolder.tv_goods_num_ordershow.setText(mData.get(position).getNum() + "");
        // For "円" the text reads amount followed by symbol. Any other symbol reads symbol followed
        // by amount. In both cases the same rounded value is used.
        if ( priceSymbol.equals("円")) {
            viewHolder.tv_goods_price_ordershow.setText("" + PriceUtil.getRoundPrice(priceSymbol, mData.get(position).getLocalprice()) + priceSymbol);
        } else {
            viewHolder.tv_goods_price_ordershow.setText( priceSymbol + PriceUtil.getRoundPrice(priceSymbol, mData.get(position).getLocalprice() ) );
        }

        return convertView;
    }

    private class ViewHolder{

        public TextView tv_goods_name_ordershow;
        public TextView tv_goods_num_ordershow;
        public TextView tv_goods_price_ordershow;
    }
}
