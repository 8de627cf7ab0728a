/*
 * Load-more footer row built in code: a fixed-height horizontal strip holding an indeterminate
 * spinner and a hint text, inside a vertical outer layout. The caller drives it through the
 * IFooterCallBack methods, each of which sets the spinner's visibility and the hint for one state.
 * show switches only the inner strip between visible and gone.
 */
package com.daldevia.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldevia.widget.refreshview.callback.IFooterCallBack;

/**
 * Load-more footer used as the last row of a BaseRecyclerAdapter: a small spinner and a hint.
 * The row keeps its place in the list; show(false) collapses it to no height.
 */
public class CustomFooterView extends LinearLayout implements IFooterCallBack {
    private LinearLayout mContent;
    private ProgressBar mProgressBar;
    private TextView mHintView;
    /**
     * 50 dp in pixels, used both as the strip's height and as the value getFooterHeight reports.
     */
    private int mFooterHeight;
    /**
     * Starts true, matching the strip being visible after construction.
     */
    private boolean mShowing = true;

    public CustomFooterView(Context context) {
        this(context, null);
    }

    public CustomFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mFooterHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        // The spinner is half the row height and keeps a quarter of the row height as the gap to
        // the hint.
        int spinnerSize = mFooterHeight / 2;
        mContent = new LinearLayout(context);
        mContent.setOrientation(HORIZONTAL);
        mContent.setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        LayoutParams barParams = new LayoutParams(spinnerSize, spinnerSize);
        barParams.rightMargin = spinnerSize / 2;
        mContent.addView(mProgressBar, barParams);
        mHintView = new TextView(context);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mHintView.setTextColor(0xff888888);
        mContent.addView(mHintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
        // Puts the hint in its ready state from the start.
        onStateReady();
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText("点击加载更多");
        // Without auto load-more the next page is asked for by a tap on the footer.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyLoadMore checks on its own whether loading is allowed now.
                xRefreshView.notifyLoadMore();
            }
        });
    }

    @Override
    public void onStateReady() {
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText("加载更多");
    }

    @Override
    public void onStateRefreshing() {
        // The loading state drops the tap-to-load listener so a tap cannot ask again;
        // setOnClickListener marks the view clickable even when given null, hence
        // setClickable(false) after it.
        setOnClickListener(null);
        setClickable(false);
        mProgressBar.setVisibility(View.VISIBLE);
        mHintView.setText("正在加载…");
        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText("松开加载更多");
    }

    @Override
    public void onStateFinish(boolean hidefooter) {
        // A finished load returns to the ready hint; hidefooter also collapses the row.
        onStateReady();
        if (hidefooter) {
            show(false);
        }
    }

    @Override
    public void onStateComplete() {
        // The no-more-data state also drops the tap listener and shows the row.
        setOnClickListener(null);
        setClickable(false);
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText("没有更多数据了");
        show(true);
    }

    @Override
    public int getFooterHeight() {
        return mFooterHeight;
    }

    @Override
    public void show(boolean show) {
        // Repeated calls with the same value change nothing.
        if (show == mShowing) {
            return;
        }
        mShowing = show;
        // Only the inner strip changes visibility; the outer view and any click listener stay.
        mContent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }
}
