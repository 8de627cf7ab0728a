/*
 * Shows Merchants.DistrictFilterLandmark entries as name-only text rows, with the row at
 * selectedIndex in red and the rest in dark gray.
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

public class AroundDistrictScreenSubAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<Merchants.DistrictFilterLandmark> mDatas;
    /**
     * The default of -1 lies outside 0 to getCount()-1, so no row starts highlighted.
     */
    int selectedIndex = -1;

    public AroundDistrictScreenSubAdapter(Context context, ArrayList<Merchants.DistrictFilterLandmark> datas) {
        mContext = context;
        mDatas = datas;
    }
    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
     }
    @Override
    public int getCount() {
        // The count follows the caller's list directly, so adding to that list and redrawing shows
        // the new rows without another setter.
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
        // Inflated anew on each call; after setSelectedIndex(2), position 2 gets common_red and
        // positions 0, 1 and 3 get common_dark_gray.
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
