/*
 * Schedules automatic page turns on the pager and keeps the indicator in step with it. Every
 * trigger (a new adapter, a data change, a page selection, a finger lifting, attaching, resume)
 * goes through startPlay, which first removes any queued mPlayTask and posts a new one only when
 * play is allowed, so at most one turn is ever pending. pause(), a finger going down and detaching
 * only remove the task. Pager positions from a LoopPagerAdapter are folded to real pages by modulo
 * before they reach the indicator or the click listener.
 */
package com.daldevia.widget.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.daldevia.widget.rollviewpager.adapter.LoopPagerAdapter;

/**
 * Banner: a ViewPager that turns to the next page every few seconds, with an optional page
 * indicator (HintView) along its bottom edge. A tap on a page reports the page's real position.
 * Auto-play stops while a finger is down, while pause() is in effect and while detached.
 */
public class RollPagerView extends RelativeLayout {
    /**
     * In milliseconds, as postDelayed takes it.
     */
    private static final int PLAY_DELAY = 3000;

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private HintView mHintView;
    private OnItemClickListener mOnItemClickListener;
    private GestureDetector mGestureDetector;
    private boolean mPaused;

    /**
     * Advances one page and requeues itself; startPlay's removeCallbacks drops any post queued
     * meanwhile, e.g. by onPageSelected, so only one stays pending.
     */
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int next = mViewPager.getCurrentItem() + 1;
            // Wraps after the last page: with three plain pages, page 2 gives next 3, which
            // becomes 0. A looping adapter reports Integer.MAX_VALUE pages, so there this wrap is
            // practically never reached.
            if (next >= mAdapter.getCount()) {
                next = 0;
            }
            mViewPager.setCurrentItem(next, true);
            startPlay();
        }
    };

    /**
     * A data change can alter the page count, so the indicator is rebuilt and the timer restarted;
     * if only one page is left, startPlay queues nothing.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
            startPlay();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // Views without an id get no saved state, so the generated id lets the pager keep its page
        // across state save and restore.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null) {
                    mHintView.setCurrent(getRealCurrentItem());
                }
                // A page turned by hand waits a full delay before the next automatic turn.
                startPlay();
            }
        });
        // Fed from dispatchTouchEvent, so taps are seen even though the ViewPager child consumes
        // the events; the return value of onSingleTapUp is not used there.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null && mAdapter != null && mAdapter.getCount() > 0) {
                    mOnItemClickListener.onItemClick(getRealCurrentItem());
                }
                return false;
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        // Unregistering keeps changes in the old adapter from reaching this view; the new adapter
        // must not be null, since the observer is registered on it.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(mDataObserver);
        // Jumps without animation to a middle position showing real page 0, so the user can swipe
        // backwards from the start.
        if (adapter instanceof LoopPagerAdapter) {
            mViewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        initHint();
        startPlay();
    }

    /**
     * Puts the indicator (a View implementing HintView) along the bottom edge; null removes it.
     */
    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        if (hintView == null) {
            return;
        }
        View view = (View) hintView;
        // 8dp in pixels: at density 2 this is 16px on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(view, params);
        initHint();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Stops auto-play until resume().
     */
    public void pause() {
        mPaused = true;
        removeCallbacks(mPlayTask);
    }

    public void resume() {
        mPaused = false;
        startPlay();
    }

    private int getRealCount() {
        if (mAdapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) mAdapter).getRealCount();
        }
        return mAdapter.getCount();
    }

    /**
     * Guarding zero avoids a modulo by zero. With three real pages the start position 1073741823
     * gives 0 and the next page 1; for a plain adapter the position is returned unchanged.
     */
    private int getRealCurrentItem() {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : mViewPager.getCurrentItem() % realCount;
    }

    /**
     * Called from setAdapter, setHintView and data changes, so the indicator comes out right
     * whichever of adapter and hint view is set first.
     */
    private void initHint() {
        if (mHintView != null && mAdapter != null) {
            mHintView.initView(getRealCount(), Gravity.CENTER);
            mHintView.setCurrent(getRealCurrentItem());
        }
    }

    private void startPlay() {
        removeCallbacks(mPlayTask);
        // A single page gives nothing to turn to; a detached view queues nothing, and
        // onAttachedToWindow starts play again.
        if (!mPaused && mAdapter != null && getRealCount() > 1 && isAttachedToWindow()) {
            postDelayed(mPlayTask, PLAY_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the children do.
        mGestureDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A pending turn is cancelled while the finger is down, so the page never moves
                // under it; lifting or cancelling waits a full delay again.
                removeCallbacks(mPlayTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
        }
        // Still passed on, so the pager scrolls as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before the view leaves the window, so no turn runs while it is detached.
        removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }
}
