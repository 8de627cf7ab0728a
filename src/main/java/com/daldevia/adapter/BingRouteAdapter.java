/*
 * Shows each BingRoute.ItineraryItems step of a route as one text row holding its instruction
 * text, using the list and activity handed to NYBaseAdapter.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.BingRoute;

import java.util.List;

public class BingRouteAdapter extends NYBaseAdapter<BingRoute.ItineraryItems> {
    public BingRouteAdapter(List<BingRoute.ItineraryItems> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BingRoute.ItineraryItems model) {
        // A recycled row is reused and only its text is overwritten; a new one is inflated only
        // when none is passed in.
        if(convertView == null){
            convertView = View.inflate(mActivity, R.layout.map_navigation_item,null);
        }
        TextView tv_map_navigation_desc = (TextView)convertView.findViewById(R.id.tv_map_navigation_desc);
        tv_map_navigation_desc.setText(model.getInstruction().getText());
        return convertView;
    }
}
