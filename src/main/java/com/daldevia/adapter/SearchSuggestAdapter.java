/*
 * Each row is built by NYBaseAdapter.getView, which passes the row's SearchSuggestDesc to
 * getItemView. getItemView inflates item_search_suggest once per new row and otherwise refills a
 * recycled row through its ViewHolder.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.SearchSuggest;

import java.util.List;

/**
 * Merchants suggested while typing a search: name, local name and distance per row. Rows are
 * recycled with the ViewHolder kept in the view tag.
 */
public class SearchSuggestAdapter extends NYBaseAdapter<SearchSuggest.SearchSuggestDesc> {

    public SearchSuggestAdapter(List<SearchSuggest.SearchSuggestDesc> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, SearchSuggest.SearchSuggestDesc model) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null root means layout_* attributes on the item layout's root are
            // not applied from the parent; the ListView gives the row default layout params.
            convertView = mInflater.inflate(R.layout.item_search_suggest, null);
            holder = new ViewHolder();
            holder.tv_item_search_suggest_name = (TextView) convertView.findViewById(R.id.tv_item_search_suggest_name);
            holder.tv_item_search_suggest_local_name = (TextView) convertView.findViewById(R.id.tv_item_search_suggest_local_name);
            holder.tv_item_search_suggest_distance = (TextView) convertView.findViewById(R.id.tv_item_search_suggest_distance);
            // Storing the holder in the tag lets a recycled row skip all three findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            // The cast holds because every row handed back for reuse was built above; the adapter
            // keeps the single default view type.
            holder = (ViewHolder) convertView.getTag();
        }
        // All three fields are set on every call, so a recycled row never keeps text from the item
        // it showed before.
        holder.tv_item_search_suggest_name.setText(model.getName());
        holder.tv_item_search_suggest_local_name.setText(model.getLocalname());
        holder.tv_item_search_suggest_distance.setText(model.getDistance());
        return convertView;
    }

    /**
     * Filled once per inflated row and then only read.
     */
    private class ViewHolder {
        TextView tv_item_search_suggest_name;
        TextView tv_item_search_suggest_local_name;
        TextView tv_item_search_suggest_distance;
    }
}
