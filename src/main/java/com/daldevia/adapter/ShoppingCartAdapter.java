/*
 * Shows the shopping cart as a recycler list backed by a SparseArray of OrderDishesItem, with a
 * name, line total and count in each row. Positions map to entries through valueAt, so rows follow
 * the array's ascending key order. The minus and plus buttons call back into OrderDishesActivity
 * with the item last bound to that holder; the adapter does not change counts itself.
 */
package com.daldevia.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.OrderDishesItem;
import com.daldevia.ui.orderdishes.OrderDishesActivity;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; its size is read on every getItemCount call.
     */
    private SparseArray<OrderDishesItem> dataList;
    private NumberFormat nf;
    private LayoutInflater mInflater;
    private OrderDishesActivity activity;

    public ShoppingCartAdapter(OrderDishesActivity activity, SparseArray<OrderDishesItem> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        // A currency formatter for the default locale, limited to two fraction digits.
        nf = NumberFormat.getCurrencyInstance();
        nf.setMaximumFractionDigits(2);
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.shoppint_cart_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // valueAt is index-based, so position 0 is the entry with the smallest key.
        OrderDishesItem item = dataList.valueAt(position);
        holder.bindData(item);
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set by bindData and read by onClick, so a tap targets the item currently shown; it is
         * null until the first bind.
         */
        private OrderDishesItem item;

        private TextView tvName;
        private TextView tvCost;
        private TextView tvCount;

        private TextView tvMinus;
        private TextView tvAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_dish_name);
            tvCost = (TextView) itemView.findViewById(R.id.tv_dish_price);
            tvCount = (TextView) itemView.findViewById(R.id.tv_dish_desc_count);
            tvMinus = (TextView) itemView.findViewById(R.id.tv_dish_desc_minus);
            tvAdd = (TextView) itemView.findViewById(R.id.tv_dish_desc_add);

            // One listener serves both buttons, and onClick tells them apart by view id.
            tvMinus.setOnClickListener(this);
            tvAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_dish_desc_minus:
                    activity.remove(item, true);
                    break;
                case R.id.tv_dish_desc_add:
                    activity.add(item, true);
                    break;
            }
        }

        public void bindData(OrderDishesItem item) {
            this.item = item;
            tvName.setText(item.getName());
            int count = item.getCount();
            BigDecimal price = item.getPrice();
            // The line total is price times count in BigDecimal, e.g. price 12.50 and count 3 give
            // 37.50, and a count of 0 gives 0.00. toPlainString avoids exponent notation.
            BigDecimal multiply = price.multiply(new BigDecimal(count));
            tvCost.setText(multiply.toPlainString());
            // Appending "" turns the int into text; setText(int) would treat the number as a
            // resource id.
            tvCount.setText(item.getCount() + "");
        }
    }
}
