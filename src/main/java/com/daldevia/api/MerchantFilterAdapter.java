/*
 * Builds the merchant filter panel. Each row shows a condition category's name above a tag layout
 * of its conditions, and tapping tags records which conditions are chosen. The selections from all
 * rows live in one map keyed by category id, where each value lists the chosen condition ids. On
 * every change the row's entry is rebuilt or removed, the map is logged as JSON, and the whole map
 * is handed to the hosting MerchantsActivity.
 */
package com.daldevia.api;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevia.R;
import com.daldevia.adapter.MerchantsFilterTagAdapter;
import com.daldevia.adapter.NYBaseAdapter;
import com.daldevia.data.bean.MerchantStaticFilter;
import com.daldevia.ui.merchants.MerchantsActivity;
import com.daldevia.widget.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * @description：商户筛选适配器
 */

public class MerchantFilterAdapter extends NYBaseAdapter<MerchantStaticFilter.Conditioncat> {
    /**
     * Every row's listener writes to this map for the adapter's lifetime. A category with nothing
     * selected has no entry.
     */
    private HashMap<BigDecimal, ArrayList<BigDecimal>> select = new HashMap<>();


    /**
     * The activity must be a MerchantsActivity, because it is cast to that type on every tag
     * selection; any other Activity fails there with a ClassCastException.
     */
    public MerchantFilterAdapter(List<MerchantStaticFilter.Conditioncat> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent, MerchantStaticFilter.Conditioncat model) {
        // A fresh row is inflated on every call rather than reusing convertView, so the tag
        // adapter and listener set below always belong to this position.
        convertView = mInflater.inflate(R.layout.merchant_filter_item, null);
        TextView tv_merchant_filter = (TextView) convertView.findViewById(R.id.tv_merchant_filter);
        TagFlowLayout tfl_merchant_filter_tag = (TagFlowLayout) convertView.findViewById(R.id.tfl_merchant_filter_tag);
        tv_merchant_filter.setText(mListModel.get(position).getName());
        // Each row gets its own tag adapter over its category's conditions, so the tag positions
        // the listener receives index into that same list.
        MerchantsFilterTagAdapter tagAdapter = new MerchantsFilterTagAdapter(mListModel.get(position).getConditionlist(), mActivity);
        tfl_merchant_filter_tag.setAdapter(tagAdapter);
        // Only a multicheck value of 1 caps the row, at one tag; any other value leaves the
        // layout's own limit as it is. getMulticheck() must not return null, since intValue() is
        // called on it.
        if (mListModel.get(position).getMulticheck().intValue() == 1) {
            tfl_merchant_filter_tag.setMaxSelectCount(mListModel.get(position).getMulticheck().intValue());
        }
        tfl_merchant_filter_tag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                MerchantsActivity activity = (MerchantsActivity) mActivity;
                // Every row is handled identically apart from the log prefix; row 3 and every
                // later row share the default branch.
                switch (position) {
                    case 0:
                        ArrayList<MerchantStaticFilter.Condition> conditionlist0 = mListModel.get(position).getConditionlist();
                        if (selectPosSet.size() > 0) {
                            ArrayList<BigDecimal> list = new ArrayList<>();
                            Iterator<Integer> iterator = selectPosSet.iterator();
                            while (iterator.hasNext()) {
                                Integer next = iterator.next();
                                // Converts the selected tag positions into condition ids, in the
                                // set's iteration order. For example, if the conditions have ids
                                // 5, 7 and 9, positions {0, 2} give [5, 9].
                                list.add(conditionlist0.get(next.intValue()).getConditionid());
                            }
                            // put replaces this category's previous list, so the entry always
                            // matches the current selection instead of piling up earlier taps.
                            select.put(mListModel.get(position).getId(), list);
                        } else {
                            // An empty set means every tag in the row was cleared, and dropping
                            // the key keeps only categories with choices in the map. Removing a
                            // key that is absent does nothing.
                            select.remove(mListModel.get(position).getId());
                        }
                        // Gson writes the BigDecimal keys in string form, so the logged map looks
                        // like {"12":[5,9]}.
                        Log.e("xxx", "0:" + new Gson().toJson(select));
                        // The activity receives the whole map rather than just this row, so after
                        // each change it sees the combined selection across all categories.
                        activity.setConditionids(select);
                        break;
                    case 1:
                        ArrayList<MerchantStaticFilter.Condition> conditionlist1 = mListModel.get(position).getConditionlist();
                        if (selectPosSet.size() > 0) {
                            ArrayList<BigDecimal> list = new ArrayList<>();
                            Iterator<Integer> iterator = selectPosSet.iterator();
                            while (iterator.hasNext()) {
                                Integer next = iterator.next();
                                list.add(conditionlist1.get(next.intValue()).getConditionid());
                            }
                            select.put(mListModel.get(position).getId(), list);
                        } else {
                            select.remove(mListModel.get(position).getId());
                        }
                        Log.e("xxx", "1:" + new Gson().toJson(select));
                        activity.setConditionids(select);
                        break;
                    case 2:
                        ArrayList<MerchantStaticFilter.Condition> conditionlist2 = mListModel.get(position).getConditionlist();
                        if (selectPosSet.size() > 0) {
                            ArrayList<BigDecimal> list = new ArrayList<>();
                            Iterator<Integer> iterator = selectPosSet.iterator();
                            while (iterator.hasNext()) {
                                Integer next = iterator.next();
                                list.add(conditionlist2.get(next.intValue()).getConditionid());
                            }
                            select.put(mListModel.get(position).getId(), list);
                        } else {
                            select.remove(mListModel.get(position).getId());
                        }
                        Log.e("xxx", "2:" + new Gson().toJson(select));
                        activity.setConditionids(select);
                        break;
                    default:
                        ArrayList<MerchantStaticFilter.Condition> conditionlist3 = mListModel.get(position).getConditionlist();
                        if (selectPosSet.size() > 0) {
                            ArrayList<BigDecimal> list = new ArrayList<>();
                            Iterator<Integer> iterator = selectPosSet.iterator();
                            while (iterator.hasNext()) {
                                Integer next = iterator.next();
                                list.add(conditionlist3.get(next.intValue()).getConditionid());
                            }
                            select.put(mListModel.get(position).getId(), list);
                        } else {
                            select.remove(mListModel.get(position).getId());
                        }
                        Log.e("xxx", "3:" + new Gson().toJson(select));
                        activity.setConditionids(select);
                        break;
                }
            }
        });
        return convertView;
    }
}
