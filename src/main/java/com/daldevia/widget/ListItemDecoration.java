package com.daldevia.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldevia.util.DensityUtil;

/**
 * Blank space between list items: right of each item but the last for
 * LinearLayoutManager.HORIZONTAL (0), below each item but those of the last row for
 * LinearLayoutManager.VERTICAL (1).
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACE_DP = 8;

    private int mOrientation;
    private int mSpace;

    public ListItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mSpace = DensityUtil.dp2px(context, SPACE_DP);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, position < itemCount - 1 ? mSpace : 0, 0);
        } else {
            // In a grid the whole last row goes without space below it.
            int spanCount = 1;
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            }
            int lastRowCount = (itemCount - 1) % spanCount + 1;
            outRect.set(0, 0, 0, position < itemCount - lastRowCount ? mSpace : 0);
        }
    }
}
