/*
 * Flattens all withdrawal records from a keyed map into one list sorted by month, newest first,
 * and serves it through the StickyListHeadersAdapter contract. getView draws each record, and
 * getHeaderView and getHeaderId group rows by the month prefix of their time string. Because the
 * list is sorted by the same number getHeaderId returns, rows of one month sit together under one
 * pinned header. The constructor and setData build the list the same way, and setData also clears
 * the old rows and redraws.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.WithdrawRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class WithdrawRecordStickyAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private String title;
    private Context context;
    private LayoutInflater layoutInflater;
    private Map<String, List<WithdrawRecord.Withdraw>> withdrawData;
    /**
     * Holds the merged rows of every map entry. The map keys play no part in ordering or headers.
     */
    private List<WithdrawRecord.Withdraw> mData = new ArrayList<>();
    private ArrayList<String> insertTitles = new ArrayList<>();

    public WithdrawRecordStickyAdapter(Context context, Map<String, List<WithdrawRecord.Withdraw>> withdrawData) {
        this.context = context;
        this.withdrawData = withdrawData;
        layoutInflater = LayoutInflater.from(context);

        Set<Map.Entry<String, List<WithdrawRecord.Withdraw>>> entry = withdrawData.entrySet();
        Iterator<Map.Entry<String, List<WithdrawRecord.Withdraw>>> it = entry.iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<WithdrawRecord.Withdraw>> me = it.next();
            title = me.getKey();
            mData.addAll(me.getValue());
        }

        // Orders by month, newest first. The first seven characters of time, with hyphens removed,
        // are parsed as an int: a prefix 1234-56 gives 123456, and o2 minus o1 sorts in descending
        // order. Collections.sort is stable, so records of one month keep their merge order. Every
        // time must start with seven characters that parse this way, or NumberFormatException or
        // StringIndexOutOfBoundsException is thrown.
        Collections.sort(mData, new Comparator<WithdrawRecord.Withdraw>() {
            @Override
            public int compare(WithdrawRecord.Withdraw o1, WithdrawRecord.Withdraw o2) {
                int o2Month = Integer.parseInt(o2.time.substring(0, 7).replaceAll("-", ""));
                int o1Month = Integer.parseInt(o1.time.substring(0, 7).replaceAll("-", ""));
                return o2Month - o1Month;
            }
        });

    }

    public void setData(Map<String, List<WithdrawRecord.Withdraw>> withdrawData) {
        this.withdrawData = withdrawData;
        // Cleared before refilling so that rows from the previous map do not remain beside the new
        // ones.
        mData.clear();
        Set<Map.Entry<String, List<WithdrawRecord.Withdraw>>> entry = withdrawData.entrySet();
        Iterator<Map.Entry<String, List<WithdrawRecord.Withdraw>>> it = entry.iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<WithdrawRecord.Withdraw>> me = it.next();
            title = me.getKey();
            mData.addAll(me.getValue());
        }

        Collections.sort(mData, new Comparator<WithdrawRecord.Withdraw>() {
            @Override
            public int compare(WithdrawRecord.Withdraw o1, WithdrawRecord.Withdraw o2) {
                int o2Month = Integer.parseInt(o2.time.substring(0, 7).replaceAll("-", ""));
                int o1Month = Integer.parseInt(o1.time.substring(0, 7).replaceAll("-", ""));
                return o2Month - o1Month;
            }
        });
        notifyDataSetChanged();
    }

    int sectionNow = 0;
    int positionNow = 0;

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null){
            holder = new HeaderViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_withdraw_record_title,parent,false);
            holder.tv_item_withdraw_record_title = (TextView) convertView.findViewById(R.id.tv_item_withdraw_record_title);
            convertView.setTag(holder);
        }else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // Turns the month prefix into the header text by swapping hyphens for slashes, so 1234-56
        // becomes 1234/56.
        holder.tv_item_withdraw_record_title.setText(mData.get(position).time.substring(0,7).replaceAll("-","/"));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Returns the same month number the sort uses, so consecutive rows with equal ids share
        // one header.
        return (Long.parseLong(mData.get(position).time.substring(0,7).replaceAll("-","")));
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder childHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_withdraw_record, parent, false);
            childHolder = new ViewHolder();
            childHolder.tv_item_withdraw_record_month_time = (TextView) convertView.findViewById(R.id.tv_item_withdraw_record_month_time);
            childHolder.tv_item_withdraw_record_money = (TextView) convertView.findViewById(R.id.tv_item_withdraw_record_money);
            childHolder.tv_item_withdraw_record_where = (TextView) convertView.findViewById(R.id.tv_item_withdraw_record_where);
            childHolder.tv_item_withdraw_record_state = (TextView) convertView.findViewById(R.id.tv_item_withdraw_record_state);
            childHolder.iv_item_withdraw_record_type_name = (ImageView) convertView.findViewById(R.id.iv_item_withdraw_record_type_name);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ViewHolder) convertView.getTag();
        }
        // Drops the first five and the last three characters of time. For a value shaped
        // YYYY-MM-DD hh:mm:ss this leaves MM-DD hh:mm.
        childHolder.tv_item_withdraw_record_month_time.setText(mData.get(position).time.substring(5,mData.get(position).time.length()-3));
        // The placeholder drawable shows until Glide finishes loading the icon.
        Glide.with(context).load(mData.get(position).icon).placeholder(R.drawable.icon_binding_zfb).into(childHolder.iv_item_withdraw_record_type_name);
        // contentlist needs at least two elements: the first goes to the money view and the second
        // to the where view.
        childHolder.tv_item_withdraw_record_money.setText(mData.get(position).contentlist.get(0));
        childHolder.tv_item_withdraw_record_where.setText(mData.get(position).contentlist.get(1));
        childHolder.tv_item_withdraw_record_state.setText(mData.get(position).statusname);

        return convertView;
    }




    class ViewHolder {
        TextView tv_item_withdraw_record_month_time;
        ImageView iv_item_withdraw_record_type_name;
        TextView tv_item_withdraw_record_money;
        TextView tv_item_withdraw_record_where;
        TextView tv_item_withdraw_record_state;
    }
    class HeaderViewHolder{
        TextView tv_item_withdraw_record_title;
    }
}
