/*
 * Shows withdrawal records grouped by map key in a sectioned list. Each map entry is one section:
 * its header is the key with a slash after the fourth character, and its rows are the entry's
 * records. Every section lookup goes through entryAt, which walks the map's entry iterator, so the
 * map's iteration order defines section order and must stay the same across getSectionCount,
 * getCountForSection and the view calls. setData swaps the map and redraws.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.WithdrawRecord;
import com.daldevia.widget.headerlistview.SectionedBaseAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WithdrawRecordAdapter extends SectionedBaseAdapter {
    /**
     * title, mData and insertTitle end up holding the key, list and slashed key of the last entry
     * the iteration reaches, not of any particular section.
     */
    private String title;
    private Context context;
    private LayoutInflater layoutInflater;
    private Map<String, List<WithdrawRecord.Withdraw>> withdrawData;
    private List<WithdrawRecord.Withdraw> mData;
    private String insertTitle;

    public WithdrawRecordAdapter(Context context, Map<String, List<WithdrawRecord.Withdraw>> withdrawData) {
        this.context = context;
        this.withdrawData = withdrawData;
        layoutInflater = LayoutInflater.from(context);

        // The loop leaves only the last entry in the fields. The map must be non-empty and that
        // key at least four characters long. An empty map leaves title null, so the StringBuilder
        // constructor throws NullPointerException. A shorter key makes insert(4, ...) throw
        // StringIndexOutOfBoundsException.
        Set<Map.Entry<String, List<WithdrawRecord.Withdraw>>> entry = withdrawData.entrySet();
        Iterator<Map.Entry<String, List<WithdrawRecord.Withdraw>>> it = entry.iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<WithdrawRecord.Withdraw>> me = it.next();
            title = me.getKey();
            mData = me.getValue();
        }
        StringBuilder sb = new StringBuilder(title);
        sb.insert(4, "/");
        insertTitle = sb.toString();
    }

    /**
     * Repeats the constructor's extraction, with the same preconditions on the new map, then calls
     * notifyDataSetChanged so the list redraws from the new sections.
     */
    public void setData(Map<String, List<WithdrawRecord.Withdraw>> withdrawData) {
        this.withdrawData = withdrawData;
        Set<Map.Entry<String, List<WithdrawRecord.Withdraw>>> entry = withdrawData.entrySet();
        Iterator<Map.Entry<String, List<WithdrawRecord.Withdraw>>> it = entry.iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<WithdrawRecord.Withdraw>> me = it.next();
            title = me.getKey();
            mData = me.getValue();
        }
        StringBuilder sb = new StringBuilder(title);
        sb.insert(4, "/");
        insertTitle = sb.toString();

        notifyDataSetChanged();
    }

    int sectionNow = 0;
    int positionNow = 0;

    /**
     * Records a section and position in sectionNow and positionNow, then forces a redraw.
     */
    public void reference(int section, int position) {
        sectionNow = section;
        positionNow = position;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return withdrawData.size();
    }

    @Override
    public int getCountForSection(int section) {
        // Each section index reports the size of the list stored under its own key.
        return entryAt(section).getValue().size();
    }

    /**
     * Steps the iterator past a number of entries equal to section and returns the next one. For
     * example, section 2 skips two entries and returns the third. Each call takes time linear in
     * the section index, and an index at or above the map size throws NoSuchElementException.
     */
    private Map.Entry<String, List<WithdrawRecord.Withdraw>> entryAt(int section) {
        Iterator<Map.Entry<String, List<WithdrawRecord.Withdraw>>> it = withdrawData.entrySet().iterator();
        for (int i = 0; i < section; i++) {
            it.next();
        }
        return it.next();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // The local inflater and mData shadow the fields, so rows come from the requested section
        // rather than from the last entry cached by the constructor.
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        List<WithdrawRecord.Withdraw> mData = entryAt(section).getValue();
        ChildViewHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_withdraw_record, null);
            childHolder.tv_item_withdraw_record_month_time = (TextView) convertView.findViewById(R.id.tv_item_withdraw_record_month_time);
            childHolder.tv_item_withdraw_record_money = (TextView) convertView.findViewById(R.id.tv_item_withdraw_record_money);
            childHolder.tv_item_withdraw_record_where = (TextView) convertView.findViewById(R.id.tv_item_withdraw_record_where);
            childHolder.tv_item_withdraw_record_state = (TextView) convertView.findViewById(R.id.tv_item_withdraw_record_state);
            childHolder.iv_item_withdraw_record_type_name = (ImageView) convertView.findViewById(R.id.iv_item_withdraw_record_type_name);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        childHolder.tv_item_withdraw_record_month_time.setText(mData.get(position).time);
        Glide.with(context).load(mData.get(position).icon).into(childHolder.iv_item_withdraw_record_type_name);
        // Each record's contentlist needs at least two elements: the first goes to the money view
        // and the second to the where view.
        childHolder.tv_item_withdraw_record_money.setText(mData.get(position).contentlist.get(0));
        childHolder.tv_item_withdraw_record_where.setText(mData.get(position).contentlist.get(1));
        childHolder.tv_item_withdraw_record_state.setText(mData.get(position).statusname);
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_withdraw_record_title, null);
            groupHolder = new GroupViewHolder();
            groupHolder.tv_item_withdraw_record_title = (TextView) convertView.findViewById(R.id.tv_item_withdraw_record_title);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        // Each header shows its own section's key, with a slash after the fourth character.
        StringBuilder sb = new StringBuilder(entryAt(section).getKey());
        // The same four-character minimum as in the constructor applies to every key shown here.
        sb.insert(4, "/");
        groupHolder.tv_item_withdraw_record_title.setText(sb.toString());
        return convertView;
    }

    private class GroupViewHolder {
        TextView tv_item_withdraw_record_title;
    }

    private class ChildViewHolder {
        TextView tv_item_withdraw_record_month_time;
        ImageView iv_item_withdraw_record_type_name;
        TextView tv_item_withdraw_record_money;
        TextView tv_item_withdraw_record_where;
        TextView tv_item_withdraw_record_state;
    }
}
