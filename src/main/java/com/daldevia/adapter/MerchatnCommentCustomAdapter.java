/*
 * Passes a list and an activity straight to the NYBaseAdapter constructor; the list is raw-typed,
 * so any element type is accepted.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MerchatnCommentCustomAdapter extends NYBaseAdapter {
    public MerchatnCommentCustomAdapter(List listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, Object model) {
        return null;
    }
}
