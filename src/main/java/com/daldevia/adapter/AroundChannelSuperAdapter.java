/*
 * Lists Merchants.FilterCat entries as text rows showing each name, drawing the row whose position
 * equals selectedIndex in red and all others in dark gray.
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

public class AroundChannelSuperAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<Merchants.FilterCat> mDatas;
    /**
     * -1 matches no position, so nothing is red until setSelectedIndex is called.
     */
    int selectedIndex = -1;

    public AroundChannelSuperAdapter(Context context, ArrayList<Merchants.FilterCat> datas) {
        mContext = context;
        mDatas = datas;
    }
    public void setSelectedIndex(int selectedIndex){
        // Only stores the index; rows change color once the list redraws, for example after
        // notifyDataSetChanged.
        this.selectedIndex = selectedIndex;
     }
    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, and getItemId always returns 0, so click handlers must index the list
        // passed to the constructor.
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
        if(selectedIndex == position){
            tv_dynamic_filter.setTextColor(mContext.getResources().getColor(R.color.common_red));
        }else{
            tv_dynamic_filter.setTextColor(mContext.getResources().getColor(R.color.common_dark_gray));
        }
        return convertView;
    }
}
