package com.daldevia.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.adapter.NYBaseAdapter;
import com.daldevia.data.bean.MerchantStaticFilter;

import java.util.List;

/**
 * @description：商户智能排序适配器
 * One row per sort option; the selected one is red, the others dark gray. Nothing is selected
 * until setSelectedIndex is called.
 */
public class MerchantSortAdapter extends NYBaseAdapter<MerchantStaticFilter.Sort> {

    private int selectedIndex = -1;

    public MerchantSortAdapter(List<MerchantStaticFilter.Sort> listModel, Activity activity) {
        super(listModel, activity);
    }

    /**
     * The caller refreshes the list with notifyDataSetChanged afterwards.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, MerchantStaticFilter.Sort model) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dynamic_filter_item, null);
        }
        TextView tv_dynamic_filter = (TextView) convertView.findViewById(R.id.tv_dynamic_filter);
        tv_dynamic_filter.setText(model.getName());
        if (selectedIndex == position) {
            tv_dynamic_filter.setTextColor(mActivity.getResources().getColor(R.color.common_red));
        } else {
            tv_dynamic_filter.setTextColor(mActivity.getResources().getColor(R.color.common_dark_gray));
        }
        return convertView;
    }
}
