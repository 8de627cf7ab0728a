/*
 * Lists the dishes of a group-pay order from a SparseArray. Rows walk the array by index, each
 * showing the dish name, its count and its local price prefixed with localSymbol. getItem returns
 * null and getItemId returns 0, so rows can only be read through getView, not through the
 * adapter's item accessors.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.OrderDishesItem;
import com.daldevia.util.PriceUtil;

public class GroupPayOrderNslvAdapter extends BaseAdapter {

    /**
     * SparseArray keeps its entries sorted by key, so row order follows ascending keys, not
     * insertion order.
     */
    private SparseArray<OrderDishesItem> mDatas;
    private Activity mContext;
    private String localSymbol;

    public GroupPayOrderNslvAdapter(SparseArray<OrderDishesItem> data, Activity activity, String localSymbol) {
        mDatas = data;
        mContext = activity;
        this.localSymbol = localSymbol;
    }

    @Override
    public int getCount() {
        // Row positions run from 0 to size minus 1, matching the index range valueAt accepts.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only inflation is skipped for a reused row. The three text views are looked up again on
        // every bind.
        if ( convertView == null ) {
            convertView = View.inflate(mContext, R.layout.item_grouppay_order_nslv, null);
        }

        // position is an index into the sorted entries, not a key.
        OrderDishesItem orderDishesItem = mDatas.valueAt(position);
        TextView tv_name_item_grouppay_order_nslv = (TextView) convertView.findViewById(R.id.tv_name_item_grouppay_order_nslv);
        TextView tv_amount_item_grouppay_order_nslv = (TextView) convertView.findViewById(R.id.tv_amount_item_grouppay_order_nslv);
        TextView tv_price_item_grouppay_order_nslv = (TextView) convertView.findViewById(R.id.tv_price_item_grouppay_order_nslv);

        tv_name_item_grouppay_order_nslv.setText(orderDishesItem.getName());
        // Appending "" makes the count text, so setText does not take a number as a resource id.
        tv_amount_item_grouppay_order_nslv.setText(orderDishesItem.getCount() + "");
        tv_price_item_grouppay_order_nslv.setText(localSymbol + PriceUtil.subZeroAndDot(orderDishesItem.getLocalprice()));

        return convertView;
    }
}
