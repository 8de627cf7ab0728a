/*
 * Binds each HomeTopBannersDesc to a promotion_area_item cell whose only content is the image
 * Glide loads from its URL. The holder caches that ImageView. Taps are reported to the caller
 * through OnItemClickLitener with the holder's current layout position.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.HomeTopBanners;

import java.util.ArrayList;

/**
 * Grid of the home page's promotion banners below the carousel, one image per cell. It uses the
 * promotion_area_item layout of HomePromotionAreaAdapter. The caller's list is held by reference.
 */
public class HomePromotionAreaBottomAdapter extends RecyclerView.Adapter<HomePromotionAreaBottomAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<HomeTopBanners.HomeTopBannersDesc> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public HomePromotionAreaBottomAdapter(Context context, ArrayList<HomeTopBanners.HomeTopBannersDesc> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    /**
     * Must be called before cells are bound. Cells bound earlier get no click handler until they
     * are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.promotion_area_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // No text is set, so a cell's whole content is the image. Glide replaces any earlier
        // request on the recycled view.
        Glide.with(mContext).load(mDatas.get(position).getImgurl()).into(holder.iv_promotion_area);
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the reported index stays correct if
                    // cells have shifted since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list passed in must not be null. Items added to it appear after the caller notifies
        // the adapter.
        return mDatas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_promotion_area;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_promotion_area = (ImageView) itemView.findViewById(R.id.iv_promotion_area);
        }
    }
}
