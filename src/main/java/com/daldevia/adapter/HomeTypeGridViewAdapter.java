/*
 * Shows one page of a shortcut grid. The full shortcut list is passed in, and mIndex and
 * mPagerSize pick the slice this adapter displays, so local positions are offset by mIndex *
 * mPagerSize into the list. Each cell shows a title and an image, and a tap opens MappingActivity
 * with the shortcut's link and title unless the link is empty. The shortcut titled 直邮购 opens only
 * when CheckLoginStatus.CheckLogin passes; otherwise CheckLoginStatus.FinshLogin is called with
 * the context.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.ShortcutIndexBean;
import com.daldevia.ui.mapping.MappingActivity;
import com.daldevia.util.CheckLoginStatus;

import java.util.List;

public class HomeTypeGridViewAdapter extends BaseAdapter {
    private Context context;
    // 数据源
    private List<ShortcutIndexBean.Shortcut> listData;
    private LayoutInflater inflater;
    private int mIndex;// 页码
    private int mPagerSize;// 每页显示数量

    public HomeTypeGridViewAdapter(Context context, List<ShortcutIndexBean.Shortcut> list, int index, int pagerSize) {
        this.context = context;
        this.listData = list;
        this.mIndex = index;
        this.mPagerSize = pagerSize;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A page is full unless fewer items remain: with 10 items and 8 per page, page 0 holds 8
        // and page 1 holds 10 - 8 = 2.
        return listData.size() > (mIndex + 1) * mPagerSize ? mPagerSize : (listData.size() - mIndex * mPagerSize);
    }

    @Override
    public Object getItem(int position) {
        // Local position 3 on page 1 with 8 per page maps to list index 8 + 3 = 11.
        return listData.get(mIndex * mPagerSize + position);
    }

    @Override
    public long getItemId(int position) {
        return mIndex * mPagerSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh cell; its views are looked up once and kept in the tag
        // for later recycled calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.home_type_item, parent, false);
            holder.tv_home_type = (TextView) convertView.findViewById(R.id.tv_home_type);
            holder.iv_home_type = (ImageView) convertView.findViewById(R.id.iv_home_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The absolute list index, kept final so the click listener below can use it.
        final int pos = position + mIndex * mPagerSize;
        holder.tv_home_type.setText(listData.get(pos).title);
        Glide.with(context).load(listData.get(pos).imgurl).into(holder.iv_home_type);
        // The listener is replaced on every call, so a recycled cell opens the shortcut it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A shortcut with an empty link does nothing when tapped.
                if (!TextUtils.isEmpty(listData.get(pos).linkurl)) {
                    if (listData.get(pos).title.equals("直邮购")) {
                        //直邮购需要登录
                        if (CheckLoginStatus.CheckLogin()) {
                            Intent intent = new Intent(context, MappingActivity.class);
                            intent.putExtra("url_data", listData.get(pos).linkurl);
                            intent.putExtra("selectName", listData.get(pos).title);
                            context.startActivity(intent);
                        } else {
                            CheckLoginStatus.FinshLogin(context);
                        }
                    } else {
                        Intent intent = new Intent(context, MappingActivity.class);
                        intent.putExtra("url_data", listData.get(pos).linkurl);
                        intent.putExtra("selectName", listData.get(pos).title);
                        context.startActivity(intent);

                    }
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_home_type;
        TextView tv_home_type;
    }

}
