package com.daldevia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: holds the row models and the activity, and hands each row to
 * getItemView together with its model. Subclasses read mListModel, mActivity and mInflater.
 * The list is kept as given, so changes made to it by the caller show after notifyDataSetChanged.
 */
public abstract class NYBaseAdapter<T> extends BaseAdapter {

    protected List<T> mListModel;
    protected Activity mActivity;
    protected LayoutInflater mInflater;

    public NYBaseAdapter(List<T> listModel, Activity activity) {
        mListModel = listModel;
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return mListModel.size();
    }

    @Override
    public T getItem(int position) {
        return mListModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent, getItem(position));
    }

    /**
     * Builds (or refills convertView as) the row at position for its model.
     */
    public abstract View getItemView(int position, View convertView, ViewGroup parent, T model);
}
