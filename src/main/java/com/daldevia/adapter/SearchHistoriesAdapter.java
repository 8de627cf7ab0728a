/*
 * Shows search history entries as rows with a name and a tag icon chosen by entry type. Every call
 * inflates a new search_item_layout and does not use convertView, so no holder or tag is kept.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.SearchHistories;

import java.util.List;

public class SearchHistoriesAdapter extends NYBaseAdapter<SearchHistories> {

    public SearchHistoriesAdapter(List<SearchHistories> listModel, Activity activity) {
        super(listModel, activity);
    }
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, SearchHistories model) {
        View inflate = mInflater.inflate(R.layout.search_item_layout, null);
        TextView tv_search_history = (TextView) inflate.findViewById(R.id.tv_search_history);
        ImageView iv_search_history_tag = (ImageView) inflate.findViewById(R.id.iv_search_history_tag);
        // Type 1 gets icon_search_history_tag; every other value, including 0 or an unknown type,
        // falls to icon_search_history_merchant.
        if (model.getType() == 1 ){
            iv_search_history_tag.setBackgroundResource(R.drawable.icon_search_history_tag);
        }else {
            iv_search_history_tag.setBackgroundResource(R.drawable.icon_search_history_merchant);
        }
        // The name is read from mListModel at position; the model argument is used only for the
        // type.
        tv_search_history.setText(mListModel.get(position).getName());
        return inflate;
    }
}
