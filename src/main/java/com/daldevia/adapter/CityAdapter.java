/*
 * Backs an expandable list with countries as groups and each country's city list as children,
 * drawing country and city names from freshly inflated layouts. One city is marked by a group
 * index and a child index together, and the matching city row is red while all others are dark
 * gray. The owner updates both indices through the setters and redraws the list to show a new
 * choice.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.Countries;

import java.util.ArrayList;

public class CityAdapter extends BaseExpandableListAdapter {
    /**
     * Both indices start at 0, so the first city of the first country is highlighted before any
     * selection is made.
     */
    int selectedGroupIndex = 0;
    int selectedChildIndex = 0;
    ArrayList<Countries.Country> mDatas;
    Context mContext;

    public CityAdapter(ArrayList<Countries.Country> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    public int getSelectedGroupIndex() {
        return selectedGroupIndex;
    }

    public void setSelectedGroupIndex(int selectedGroupIndex) {
        this.selectedGroupIndex = selectedGroupIndex;
    }

    public int getSelectedChildIndex() {
        return selectedChildIndex;
    }

    public void setSelectedChildIndex(int selectedChildIndex) {
        this.selectedChildIndex = selectedChildIndex;
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mDatas.get(groupPosition).getCitylist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getCitylist().get(childPosition);
    }


    @Override
    public long getGroupId(int groupId) {
        // Ids come from the country and city data, not from positions.
        return mDatas.get(groupId).getCountryid();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getCitylist().get(childPosition).getCityid();
    }

    @Override
    public boolean hasStableIds() {
        // False tells the list not to rely on these ids staying tied to the same items across data
        // changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        convertView = View.inflate(mContext, R.layout.country_item, null);
        TextView tv_country_name = (TextView) convertView.findViewById(R.id.tv_country_name);
        tv_country_name.setText(mDatas.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = View.inflate(mContext, R.layout.city_item, null);
        TextView tv_city_name = (TextView) convertView.findViewById(R.id.tv_city_name);
        tv_city_name.setText(mDatas.get(groupPosition).getCitylist().get(childPosition).getName());

        // Both must match: with group 1 and child 3 selected, only the fourth city of the second
        // country is red, even though other countries may also have a child 3.
        if (selectedGroupIndex == groupPosition && selectedChildIndex == childPosition) {
            tv_city_name.setTextColor(mContext.getResources().getColor(R.color.common_red));
        } else {
            tv_city_name.setTextColor(mContext.getResources().getColor(R.color.common_dark_gray));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setCityCheck() {

    }
}
