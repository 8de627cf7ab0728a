/*
 * Renders Merchants.FilterDistrict entries as text rows showing each name; the owner marks one
 * with setSelectedIndex, which turns that row red on the next redraw while the others stay dark
 * gray.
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

public class AroundDistrictScreenSuperAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<Merchants.FilterDistrict> mDatas;
    /**
     * -1 means no selection, since no position equals it.
     */
    int selectedIndex = -1;

    public AroundDistrictScreenSuperAdapter(Context context, ArrayList<Merchants.FilterDistrict> datas) {
        mContext = context;
        mDatas = datas;
    }
    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
     }
    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, and getItemId returns 0, so item data must come from
        // the constructor's list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call builds a new row and sets both its text and its color, leaving no state from
        // earlier rows.
        convertView = View.inflate(mContext, R.layout.dynamic_filter_item,null);
        TextView tv_dynamic_filter = (TextView)convertView.findViewById(R.id.tv_dynamic_filter);
        tv_dynamic_filter.setText(mDatas.get(position).getName());
        if(selectedIndex == position){
            tv_dynamic_filter.setTextColor(mContext.getResources().getColor(R.color.common_red));
        }else{
            tv_dynamic_filter.setTextColor(mContext.getResources().getColor(R.color.common_dark_gray));
        }
        return convertView;
    }
}
