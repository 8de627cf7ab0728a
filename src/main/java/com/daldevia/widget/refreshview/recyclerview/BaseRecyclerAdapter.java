package com.daldevia.widget.refreshview.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter with an optional header row and an optional load-more footer row around
 * the subclass's items. Subclasses work with item positions (0 .. getAdapterItemCount()-1); the
 * header and footer rows get holders from getViewHolder and are never bound.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = -1;
    private static final int VIEW_TYPE_FOOTER = -2;

    private View customLoadMoreView;
    private View customHeaderView;

    /**
     * Wraps a header or footer view in a holder of the subclass's type.
     */
    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    /**
     * position is the item's index among the subclass's items, header excluded.
     */
    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    public abstract int getAdapterItemCount();

    public void setCustomLoadMoreView(View footerView) {
        customLoadMoreView = footerView;
        notifyDataSetChanged();
    }

    public View getCustomLoadMoreView() {
        return customLoadMoreView;
    }

    public void setHeaderView(View headerView) {
        customHeaderView = headerView;
        notifyDataSetChanged();
    }

    /**
     * Index of the first item row: 1 with a header, else 0.
     */
    public int getStart() {
        return customHeaderView == null ? 0 : 1;
    }

    public boolean isHeader(int position) {
        return customHeaderView != null && position == 0;
    }

    public boolean isFooter(int position) {
        return customLoadMoreView != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return getStart() + getAdapterItemCount() + (customLoadMoreView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return VIEW_TYPE_HEADER;
        }
        if (isFooter(position)) {
            return VIEW_TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return getViewHolder(fullWidth(customLoadMoreView));
        }
        if (viewType == VIEW_TYPE_HEADER) {
            return getViewHolder(fullWidth(customHeaderView));
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        onBindViewHolder((VH) holder, position - getStart(), true);
    }

    /**
     * In a grid the header and footer rows span all columns.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new XSpanSizeLookup(this, gridManager.getSpanCount()));
        }
    }

    private View fullWidth(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
