package com.daldevia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that never scrolls by itself: it measures the full height of all its rows, so it can sit
 * inside a scroll view or a list item.
 */
public class CommentGridView extends GridView {

    public CommentGridView(Context context) {
        super(context);
    }

    public CommentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec can carry makes the GridView lay out every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
