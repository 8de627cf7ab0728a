/*
 * Lists Merchants.Distanclabelk entries as text rows labelled by getDistancename, coloring the row
 * at selectedIndex red and all others dark gray.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.Merchants;

import java.util.ArrayList;

public class AroundLandMarkScreenSubAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<Merchants.Distanclabelk> mDatas;
    /**
     * Unlike the sibling filter adapters, this starts at 0, so the first row shows as selected
     * before any call to setSelectedIndex.
     */
    int selectedIndex = 0;

    public AroundLandMarkScreenSubAdapter(Context context, ArrayList<Merchants.Distanclabelk> datas) {
        mContext = context;
        mDatas = datas;
    }
    public void setSelectedIndex(int selectedIndex){
        // Stores the index only; the list must redraw before the colors change.
        this.selectedIndex = selectedIndex;
     }
    @Override
    public int getCount() {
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
        // A new row is inflated on each call, so both branches below must set the color.
        convertView = View.inflate(mContext, R.layout.dynamic_filter_item,null);
        TextView tv_dynamic_filter = (TextView)convertView.findViewById(R.id.tv_dynamic_filter);
        tv_dynamic_filter.setText(mDatas.get(position).getDistancename());
        if(selectedIndex == position){
            tv_dynamic_filter.setTextColor(mContext.getResources().getColor(R.color.common_red));
        }else{
            tv_dynamic_filter.setTextColor(mContext.getResources().getColor(R.color.common_dark_gray));
        }
        return convertView;
    }
}
