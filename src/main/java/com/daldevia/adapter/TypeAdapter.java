/*
 * Lists menu categories and keeps each row in step with OrderDishesActivity. bindData asks the
 * activity for each category's selected count and colours the row whose catid equals selectTypeId.
 * A row tap reports its catid back through onTypeClicked. The adapter holds no selection logic of
 * its own, so after the activity changes selectTypeId or the counts it must refresh the adapter
 * for rows to repaint.
 */
package com.daldevia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.SingleItemMenu;
import com.daldevia.ui.orderdishes.OrderDishesActivity;

import java.util.ArrayList;

/**
 * 点菜页面左侧的菜品分类列表的adapter
 */

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {

    public OrderDishesActivity activity;
    public ArrayList<SingleItemMenu.Cat> dataList;
    /**
     * Never written in this class. Each category's catid is compared with it during bind, so a
     * changed value only shows on the next rebind.
     */
    public int selectTypeId;

    public TypeAdapter(OrderDishesActivity activity, ArrayList<SingleItemMenu.Cat> data) {
        this.activity = activity;
        this.dataList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dish_type_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SingleItemMenu.Cat cat = dataList.get(position);
        holder.bindData(cat);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvCount;
        TextView type;
        private SingleItemMenu.Cat item;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCount = (TextView) itemView.findViewById(R.id.tv_dish_type_count);
            type = (TextView) itemView.findViewById(R.id.tv_dish_type);
            itemView.setOnClickListener(this);
        }

        public void bindData(SingleItemMenu.Cat cat) {
            this.item = cat;
            type.setText(cat.getName());
            int count = activity.getSelectedGroupCountByTypeId(cat.getCatid().intValue());
            tvCount.setText(String.valueOf(count));
            // A count of 0 hides the badge. A count of 3, for example, shows the badge with the
            // text 3.
            if (count < 1) {
                tvCount.setVisibility(View.GONE);
            } else {
                tvCount.setVisibility(View.VISIBLE);
            }
            if (cat.getCatid().intValue() == selectTypeId) {
                type.setTextColor(activity.getResources().getColor(R.color.common_red));
            } else {
                type.setTextColor(activity.getResources().getColor(R.color.common_dark_gray));
            }

        }

        @Override
        public void onClick(View v) {
            // Uses the Cat stored by the last bindData, so a click reports the category currently
            // shown in this recycled row.
            activity.onTypeClicked(item.getCatid().intValue());
        }
    }
}
