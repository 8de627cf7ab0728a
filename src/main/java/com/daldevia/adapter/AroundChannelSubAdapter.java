/*
 * Feeds a list view with one text row per Merchants.CatBasis entry, showing its name and painting
 * the row at selectedIndex red and every other row dark gray. The owner picks a row through
 * setSelectedIndex and then redraws the list itself.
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

public class AroundChannelSubAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<Merchants.CatBasis> mDatas;
    /**
     * Starts at -1, which matches no position, so no row is highlighted until a selection is set.
     */
    int selectedIndex = -1;

    public AroundChannelSubAdapter(Context context, ArrayList<Merchants.CatBasis> datas) {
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so each row's text and color are set from
        // scratch.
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
