/*
 * Lists refund reason strings, one text row each, and reuses views through a holder kept in the
 * view's tag.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.R;

import java.util.List;

public class RefundReasonAdapter extends NYBaseAdapter<String> {

    /**
     * Takes a raw List, so nothing is checked at compile time; each element must be a String by
     * the time its row is shown.
     */
    public RefundReasonAdapter(List listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, String model) {
        ViewHolder holder;
        // The layout is inflated once per view and its TextView is cached in the tag for later
        // reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_refund_reason, null);
            holder = new ViewHolder();
            holder.tv_item_refund_reason = (TextView) convertView.findViewById(R.id.tv_item_refund_reason);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_item_refund_reason.setText(mListModel.get(position));
        return convertView;
    }

    private class ViewHolder {
        TextView tv_item_refund_reason;
    }
}
