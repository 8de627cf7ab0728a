package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.CollectionFilterCity;

import java.util.List;

/**
 * Cities of the collection filter (the parent list of the area drop-down).
 * The row whose id equals the checked id is red, the others dark gray.
 */
public class CollectAllAreaDownAdapter extends NYBaseAdapter<CollectionFilterCity> {

    /**
     * Id of the checked row, compared as text with each row's id.
     */
    private String checkItem;

    public CollectAllAreaDownAdapter(List<CollectionFilterCity> listModel, Activity activity) {
        super(listModel, activity);
    }

    /**
     * Marks the row with this id as checked and redraws the list.
     */
    public void setCheckItem(String checkItem) {
        this.checkItem = checkItem;
        notifyDataSetChanged();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, CollectionFilterCity model) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dynamic_filter_item, null);
        }
        TextView tv_dynamic_filter = (TextView) convertView.findViewById(R.id.tv_dynamic_filter);
        tv_dynamic_filter.setText(model.name);
        if (model.cityid.equals(checkItem)) {
            tv_dynamic_filter.setTextColor(mActivity.getResources().getColor(R.color.common_red));
        } else {
            tv_dynamic_filter.setTextColor(mActivity.getResources().getColor(R.color.common_dark_gray));
        }
        return convertView;
    }
}
