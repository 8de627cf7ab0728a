/*
 * Shows one centered 50 dp hint line whose text follows the load-more states reported through the
 * IFooterCallBack methods, and hides or shows that line through show. The constructor starts it
 * with the ready text. When loading is not automatic, callWhenNotAutoLoadMore makes the whole
 * footer a click target that calls notifyLoadMore on the given XRefreshView. The refreshing and
 * complete states remove that click handler again.
 */
package com.daldevia.widget.refreshview.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldevia.widget.refreshview.XRefreshView;
import com.daldevia.widget.refreshview.callback.IFooterCallBack;

/**
 * Text-only load-more footer. XRefreshView places it below its content (setCustomFooterView) and
 * pulls it into sight while a page loads; it also serves as an adapter footer row.
 */
public class CustomerFooter extends FrameLayout implements IFooterCallBack {
    private TextView mHintView;
    private int mFooterHeight;
    /**
     * Starts true to match the visible hint, so a show(true) before any hide does nothing.
     */
    private boolean mShowing = true;

    public CustomerFooter(Context context) {
        this(context, null);
    }

    public CustomerFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 50 dp converted to pixels for the screen density, for example 150 px at density 3. The
        // hint row uses it, and getFooterHeight reports it.
        mFooterHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        mHintView = new TextView(context);
        mHintView.setGravity(Gravity.CENTER);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mHintView.setTextColor(0xff888888);
        addView(mHintView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
        onStateReady();
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        mHintView.setText("点击加载更多");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                xRefreshView.notifyLoadMore();
            }
        });
    }

    @Override
    public void onStateReady() {
        mHintView.setText("上拉加载更多");
    }

    @Override
    public void onStateRefreshing() {
        // Removes the handler from callWhenNotAutoLoadMore so taps during loading cannot request
        // another load. Passing null to setOnClickListener leaves the view clickable, hence the
        // explicit setClickable(false).
        setOnClickListener(null);
        setClickable(false);
        mHintView.setText("正在加载…");
        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {
        mHintView.setText("松开加载更多");
    }

    @Override
    public void onStateFinish(boolean hidefooter) {
        // Resets the text first, so a later show(true) displays the ready hint rather than the
        // loading one.
        onStateReady();
        if (hidefooter) {
            show(false);
        }
    }

    @Override
    public void onStateComplete() {
        setOnClickListener(null);
        setClickable(false);
        mHintView.setText("没有更多数据了");
        show(true);
    }

    @Override
    public int getFooterHeight() {
        return mFooterHeight;
    }

    @Override
    public void show(boolean show) {
        if (show == mShowing) {
            return;
        }
        mShowing = show;
        // Only the hint text is hidden; the frame's own visibility is left as it was.
        mHintView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }
}
