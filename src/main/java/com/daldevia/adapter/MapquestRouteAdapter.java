/*
 * Lists the maneuvers of a MapQuest route, one row per maneuver. Each row shows only the
 * maneuver's narrative text in a recycled or newly inflated map_navigation_item view.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.MapquestRoute;

import java.util.List;

public class MapquestRouteAdapter extends NYBaseAdapter<MapquestRoute.Maneuvers> {
    public MapquestRouteAdapter(List<MapquestRoute.Maneuvers> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent,
                            final MapquestRoute.Maneuvers model) {

        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.map_navigation_item, null);
        }
        // The text view is looked up on every call, because no holder is kept in the tag.
        TextView tv_map_navigation_desc = (TextView) convertView.findViewById(R.id.tv_map_navigation_desc);
        tv_map_navigation_desc.setText(model.getNarrative());
        return convertView;
    }
}
