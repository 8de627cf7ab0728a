/*
 * Lists Merchants.FilterLandmark entries as text rows with their names, highlighting in red the
 * row at selectedIndex and drawing the others in dark gray.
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

public class AroundLandMarkScreenSuperAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<Merchants.FilterLandmark> mDatas;
    /**
     * No position equals -1, so the list starts with nothing highlighted.
     */
    int selectedIndex = -1;

    public AroundLandMarkScreenSuperAdapter(Context context, ArrayList<Merchants.FilterLandmark> datas) {
        mContext = context;
        mDatas = datas;
    }
    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
     }
    @Override
    public int getCount() {
        // Reads the size from the caller's list each time, so an empty list yields no rows.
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
        convertView = View.inflate(mContext, R.layout.dynamic_filter_item,null);
        TextView tv_dynamic_filter = (TextView)convertView.findViewById(R.id.tv_dynamic_filter);
        tv_dynamic_filter.setText(mDatas.get(position).getName());
        // Example: after setSelectedIndex(1), position 1 is common_red and every other position
        // common_dark_gray; an index past the end colors none.
        if(selectedIndex == position){
            tv_dynamic_filter.setTextColor(mContext.getResources().getColor(R.color.common_red));
        }else{
            tv_dynamic_filter.setTextColor(mContext.getResources().getColor(R.color.common_dark_gray));
        }
        return convertView;
    }
}
