/*
 * Renders each voucher card of an order as one text row, built from the card's name, count and the
 * price symbol.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.OrderShow;

import java.util.List;

public class VouchcardOrderSHowAdapter extends NYBaseAdapter<OrderShow.OrderVouchCard> {

    private String priceSymbol;

    public VouchcardOrderSHowAdapter(List<OrderShow.OrderVouchCard> listModel, Activity activity) {
        super(listModel, activity);
    }

    public void setPriceSymbol(String sym) {
        this.priceSymbol = sym;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, OrderShow.OrderVouchCard model) {
        // A new row is inflated on every call instead of reusing convertView. priceSymbol must be
        // set first, because equals is called on it. With name 500 and count 2, 円 gives 500円 × 2
        // and $ gives $500 × 2.
        convertView = mInflater.inflate(R.layout.item_vouchcard_ordershow, parent, false);
        TextView tvItemVouchcardOrdershow = (TextView) convertView.findViewById(R.id.tv_item_vouchcard_ordershow);
        if (priceSymbol.equals("円")) {
            tvItemVouchcardOrdershow.setText(model.getName() + priceSymbol + " × " + model.getNum());
        } else {
            tvItemVouchcardOrdershow.setText(priceSymbol + model.getName() + " × " + model.getNum());
        }

        return convertView;
    }
}
