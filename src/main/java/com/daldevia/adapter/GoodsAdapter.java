/*
 * Feeds a sticky-header dish menu. Each row shows a dish's image, name, rating, prices in two
 * currencies and a plus/minus quantity counter. Headers show the category name of their row and
 * are keyed by catid. OrderDishesActivity holds the selected quantities: binding reads a dish's
 * count from it, and the buttons call its add and remove, then update the counter text locally. A
 * plus tap also sends the button's window position to the activity's playAnimation.
 */
package com.daldevia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.OrderDishesItem;
import com.daldevia.ui.orderdishes.OrderDishesActivity;
import com.daldevia.util.PriceUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class GoodsAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Text placed before the local price in each row.
     */
    private String mPriceTag;
    /**
     * Text placed before the second price in each row.
     */
    private String mRmbTag;
    private NumberFormat nf;
    private ArrayList<OrderDishesItem> dataList;
    private LayoutInflater mInflater;

    /**
     * The concrete activity type is needed because the holders call its selection methods
     * getSelectedItemCountById, add, remove and playAnimation.
     */
    private OrderDishesActivity mContext;

    /**
     * localPriceTag is stored in mPriceTag and priceTag in mRmbTag, so argument order matters.
     */
    public GoodsAdapter(ArrayList<OrderDishesItem> dataList, OrderDishesActivity context, String localPriceTag, String priceTag) {
        super();
        this.dataList = dataList;
        this.mContext = context;
        nf = NumberFormat.getCurrencyInstance();
        nf.setMaximumFractionDigits(2);
        mInflater = LayoutInflater.from(context);

        mPriceTag = localPriceTag;
        mRmbTag = priceTag;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dish_desc_header_item, parent, false);
            holder = new HeaderViewHolder(convertView);
            holder.tv_dish_desc_header = (TextView) convertView.findViewById(R.id.tv_dish_desc_header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // A header is labelled with the category name of the row at that position. Rows that share
        // a catid must be contiguous in dataList to appear under a single sticky header.
        OrderDishesItem item = dataList.get(position);
        holder.bindData(item);
        return convertView;
    }

    /**
     * header id
     */
    @Override
    public long getHeaderId(int position) {
        //catid;
        return dataList.get(position).getCatid().intValue();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no rows or headers are requested.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable if dataList is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dish_desc_item, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        OrderDishesItem item = dataList.get(position);
        holder.bindData(item);
        return convertView;
    }

    /**
     * Builds the entrance effect for the minus button. Over 800 ms it spins twice (0 to 720
     * degrees) around its own centre, slides from two of its own widths to the right back into
     * place, and fades from transparent to opaque, all sharing one interpolator.
     */
    private Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);

        RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);

        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translate);

        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        set.addAnimation(alpha);
        set.setDuration(800);
        return set;
    }

    /**
     * The reverse of getShowAnimation. Over 800 ms it spins twice around its centre, slides out
     * two of its own widths to the right, and fades from opaque to transparent.
     */
    private Animation getHiddenAnimation() {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);

        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        set.addAnimation(alpha);
        set.setDuration(800);
        return set;
    }

    /**
     * One holder per dish row, and also the click listener for that row's plus and minus buttons.
     * Because bindData replaces item, a tap always acts on the dish the row currently shows.
     */
    class ItemViewHolder implements View.OnClickListener {
        private ImageView iv_dish;// 商品图片
        private TextView name; // 商品名字
        private TextView localPrice; // 当地货币 价格
        private TextView price;  // rmb 货币 价格
        private RatingBar ratingBar;

        private TextView tvAdd;
        private TextView tvMinus;
        private TextView tvCount;
        private OrderDishesItem item;

        public ItemViewHolder(View itemView) {
            name = (TextView) itemView.findViewById(R.id.tv_dish_name);
            localPrice = (TextView) itemView.findViewById(R.id.tv_dish_local_price);
            price = (TextView) itemView.findViewById(R.id.tv_dish_price);
            tvCount = (TextView) itemView.findViewById(R.id.tv_dish_desc_count);
            tvMinus = (TextView) itemView.findViewById(R.id.tv_dish_desc_minus);
            tvAdd = (TextView) itemView.findViewById(R.id.tv_dish_desc_add);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rb_dish_score);
            iv_dish = (ImageView) itemView.findViewById(R.id.iv_dish);

            tvMinus.setOnClickListener(this);
            tvAdd.setOnClickListener(this);
        }

        public void bindData(OrderDishesItem item) {
            this.item = item;

            Glide.with(mContext).load(item.getIndeximgurl()).into(iv_dish);

            name.setText(item.getName());
            // The score is truncated to a whole number, so a score of 4.5 shows 4 stars.
            ratingBar.setRating(item.getScore().intValue());
            // 更改商品数量
            int count = mContext.getSelectedItemCountById(item.getItemid().intValue());
            item.setCount(new BigDecimal(count).intValue());
            tvCount.setText(item.getCount() + "");
            localPrice.setText(mPriceTag + PriceUtil.subZeroAndDot(item.getLocalprice()));
            price.setText(mRmbTag + PriceUtil.subZeroAndDot(item.getPrice()));
            // 是否显示 数量显示框
            if (item.getCount() < 1) {
                tvCount.setVisibility(View.GONE);
                tvMinus.setVisibility(View.GONE);
            } else {
                tvCount.setVisibility(View.VISIBLE);
                tvMinus.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            OrderDishesActivity activity = GoodsAdapter.this.mContext;
            switch (v.getId()) {
                // 点击-， 删除count， 如果<1 ,删除商品
                case R.id.tv_dish_desc_minus:
                    // The count is read before removal. At 1 or below this tap empties the
                    // selection, so the minus button and counter are hidden with the exit
                    // animation. For example, a count of 1 hides them, becomes 0, the dish is
                    // removed, and the hidden counter reads "0".
                    int count = activity.getSelectedItemCountById(item.getItemid().intValue());
                    if (count < 2) {
                        tvMinus.setAnimation(getHiddenAnimation());
                        tvMinus.setVisibility(View.GONE);
                        tvCount.setVisibility(View.GONE);
                    }

                    count--;
                    activity.remove(item, false);
                    // Shows the locally decremented value rather than reading the count back from
                    // the activity.
                    tvCount.setText(String.valueOf(count));

                    break;
                case R.id.tv_dish_desc_add:
                    // A count of 0 means this is the first unit, so the minus button and counter
                    // are revealed with the entrance animation before the count goes 0 to 1.
                    int count2 = activity.getSelectedItemCountById(item.getItemid().intValue());
                    if (count2 < 1) {
                        tvMinus.setAnimation(getShowAnimation());
                        tvMinus.setVisibility(View.VISIBLE);
                        tvCount.setVisibility(View.VISIBLE);
                    }

                    activity.add(item, false);
                    count2++;
                    tvCount.setText(String.valueOf(count2));

                    // 点击+，播放添加动画
                    int[] location = new int[2];
                    // Fills location with the plus button's x and y in window coordinates, which
                    // playAnimation receives as a two-element array.
                    v.getLocationInWindow(location);
                    activity.playAnimation(location);
                    break;
            }
        }
    }

    /**
     * Holds the header's text view. bindData stores the item, but only its category name is shown.
     */
    class HeaderViewHolder {

        private OrderDishesItem item;
        public TextView tv_dish_desc_header;

        public HeaderViewHolder(View itemView) {
            tv_dish_desc_header = (TextView) itemView.findViewById(R.id.tv_dish_desc_header);
        }


        public void bindData(OrderDishesItem item) {
            this.item = item;
            tv_dish_desc_header.setText(item.getCatName());
        }
    }
}
