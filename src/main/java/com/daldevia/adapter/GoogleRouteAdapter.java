/*
 * Shows a route's steps as a list, one row per step, each displaying that step's html_instructions
 * value in a single text view. The parent adapter supplies mActivity and calls getItemView with
 * the step for each position.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.GoogleRoute;

import java.util.List;

public class GoogleRouteAdapter extends NYBaseAdapter<GoogleRoute.Steps> {

    public GoogleRouteAdapter(List<GoogleRoute.Steps> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, GoogleRoute.Steps model) {

        // Only the inflation is skipped on reuse. With no holder, the text view is looked up again
        // on every bind.
        if ( convertView == null ) {
            convertView = View.inflate(mActivity, R.layout.map_navigation_item, null);
        }

        TextView tv_map_navigation_desc = (TextView) convertView.findViewById(R.id.tv_map_navigation_desc);
        // Text comes from the model parameter, not from a list lookup.
        tv_map_navigation_desc.setText(model.getHtml_instructions());

        return convertView;
    }
}
