/*
 * Turns touch events and scroll callbacks into a three-state scroll status plus offset reports for
 * an OnScrollListener, and calls OnScrollBottomListener when a downward scroll ends at the bottom.
 * onTouchEvent sets touch-scroll while the finger moves and fling when it lifts. The mIdleCheck
 * runnable then polls every 50 ms until the offset holds still and sets idle. setScrollState drops
 * repeated states, so each state callback marks a real change.
 */
package com.daldevia.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll offsets and scroll states to a listener, and tells a
 * surrounding XRefreshView when it reaches its bottom so that more can be loaded.
 */
public class XScrollView extends ScrollView {
    private OnScrollListener mScrollListener;
    private OnScrollBottomListener mBottomListener;
    /**
     * Starts idle and changes only through setScrollState. A lift while still idle, such as a tap,
     * skips the fling state and the polling.
     */
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Offset read at the previous poll; the next poll compares against it to tell that the fling
     * has stopped.
     */
    private int mLastCheckY;

    /**
     * Polls after the finger lifts until the offset stops changing, then reports idle.
     */
    private final Runnable mIdleCheck = new Runnable() {
        @Override
        public void run() {
            // Two equal readings 50 ms apart count as stopped: for example, 400 then 400 sets
            // idle, while 400 then 460 stores 460 and polls again.
            if (getScrollY() == mLastCheckY) {
                setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
            } else {
                mLastCheckY = getScrollY();
                postDelayed(this, 50);
            }
        }
    };

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    void setOnScrollBottomListener(OnScrollBottomListener listener) {
        mBottomListener = listener;
    }

    private boolean isBottom() {
        // True whenever the content cannot move further down, which includes content shorter than
        // the view.
        return !canScrollVertically(1);
    }

    private void setScrollState(int state) {
        // Repeated states, such as the one sent on every ACTION_MOVE, are dropped so the listener
        // hears each change once.
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(this, state, isBottom());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending poll, so a finger that stops a fling is not
                // reported idle while it is still down.
                removeCallbacks(mIdleCheck);
                break;
            case MotionEvent.ACTION_MOVE:
                setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrollState != OnScrollListener.SCROLL_STATE_IDLE) {
                    setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                    // Seeds the poll with the offset at lift, so the first check compares against
                    // this position.
                    mLastCheckY = getScrollY();
                    postDelayed(mIdleCheck, 50);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Measures the child at its full height: an unspecified height without the height left on
     * screen as a hint, which lists inside would fill and stop at.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightUsed);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScroll(l, t, oldl, oldt);
        }
        // The t > oldt test limits this to downward movement, so scrolling back up from the bottom
        // stays silent.
        if (mBottomListener != null && t > oldt && isBottom()) {
            mBottomListener.onScrollBottom();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the polling runnable, which would otherwise keep reposting itself for a view no
        // longer in a window.
        removeCallbacks(mIdleCheck);
        super.onDetachedFromWindow();
    }

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        /**
         * arriveBottom tells whether the view cannot scroll further down.
         */
        void onScrollStateChanged(ScrollView view, int scrollState, boolean arriveBottom);

        void onScroll(int l, int t, int oldl, int oldt);
    }

    interface OnScrollBottomListener {
        void onScrollBottom();
    }
}
