/*
 * Shows one icon per page in a horizontal row and moves a single highlight between them. initView
 * rebuilds the row and highlights the first icon; setCurrent then swaps the drawables of the old
 * and new icon only.
 */
package com.daldevia.widget.rollviewpager.hintview;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daldevia.widget.rollviewpager.HintView;

/**
 * Page indicator with one icon per page: the current page shows the focus drawable, the others
 * the normal drawable.
 */
public class IconHintView extends LinearLayout implements HintView {
    private int mFocusResId;
    private int mNormalResId;
    /**
     * -1 means that no icon is highlighted.
     */
    private int mCurrent = -1;

    public IconHintView(Context context, int focusResId, int normalResId) {
        super(context);
        mFocusResId = focusResId;
        mNormalResId = normalResId;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        // The old icons are gone, so the remembered index is cleared before it could point at a
        // new child.
        mCurrent = -1;
        setGravity(gravity);
        // 3dp on each side, which leaves 6dp between neighbouring icons.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(mNormalResId);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(dot, params);
        }
        // With length 0 there is no child, so setCurrent ignores this.
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // Indexes outside the row are ignored.
        if (current < 0 || current >= getChildCount()) {
            return;
        }
        // Only the previously highlighted icon is reset, not the whole row.
        if (mCurrent >= 0 && mCurrent < getChildCount()) {
            ((ImageView) getChildAt(mCurrent)).setImageResource(mNormalResId);
        }
        ((ImageView) getChildAt(current)).setImageResource(mFocusResId);
        mCurrent = current;
    }
}
