/*
 * Pull container: the content child, the header above it and an optional footer below it are
 * shifted together by scrolling this view, with mOffset as the signed distance.
 * onInterceptTouchEvent and onTouchEvent use startDragIfNeeded to decide whether a vertical
 * gesture becomes a header or a footer pull. dragBy moves by half the finger distance and updates
 * mHeaderState or mFooterState, and release then starts a refresh or a load-more, or animates back
 * to 0. Scroll hooks on the scroll target start auto load-more at the bottom. The caller ends the
 * work with stopRefresh, stopLoadMore or setLoadComplete.
 */
package com.daldevia.widget.refreshview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldevia.widget.refreshview.callback.IFooterCallBack;
import com.daldevia.widget.refreshview.callback.IHeaderCallBack;
import com.daldevia.widget.refreshview.footer.CustomerFooter;
import com.daldevia.widget.refreshview.listener.OnBottomLoadMoreTime;
import com.daldevia.widget.refreshview.listener.OnTopRefreshTime;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayDeque;

/**
 * Pull-to-refresh and load-more container around the one content child given in XML (a
 * RecyclerView, XScrollView, list or any layout holding one).
 * <p>
 * Pulling down while the content sits at its top shows the header; releasing past the header's
 * height refreshes. Load-more uses the footer row of a BaseRecyclerAdapter when the content is a
 * RecyclerView whose adapter has a custom load-more view; otherwise a footer placed below the
 * content (setCustomFooterView, or a CustomerFooter) is pulled up into sight. With auto load-more
 * the next page is asked for as soon as the content reaches its bottom.
 */
public class XRefreshView extends FrameLayout {
    /**
     * Milliseconds, used for every offset animation.
     */
    private static final int SCROLL_DURATION = 300;
    /**
     * The content moves half as far as the finger.
     */
    private static final float DRAG_RATE = 0.5f;

    /**
     * The first child from XML; the header is added after it in onFinishInflate.
     */
    private View mContentView;
    /**
     * Resolved by getScrollTarget on first use and then kept.
     */
    private View mScrollTarget;
    /**
     * Keeps onAttachedToWindow from adding a second RecyclerView or XScrollView hook when the view
     * is attached again.
     */
    private boolean mTargetHooked;
    private RefreshHeader mHeaderView;
    /**
     * The same object as mHeaderView, used through its callback interface.
     */
    private IHeaderCallBack mHeaderCallBack;
    private View mFooterView;
    private View mEmptyView;
    private View mLoadingView;
    private XRefreshViewListener mListener;
    private OnTopRefreshTime mTopRefreshTime;
    private OnBottomLoadMoreTime mBottomLoadMoreTime;

    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = false;
    private boolean mAutoLoadMore = true;
    private boolean mMoveForHorizontal = false;
    /**
     * Milliseconds the finished header stays open before mResetHeader slides it away.
     */
    private int mPinnedTime = 1000;
    private boolean mEmptyEnabled;

    /**
     * NORMAL, READY (pulled far enough), REFRESHING, FINISHED (pinned after stopRefresh).
     */
    private XRefreshViewState mHeaderState = XRefreshViewState.STATE_NORMAL;
    /**
     * NORMAL, READY / RELEASE_TO_LOADMORE (pulled up), LOADING, COMPLETE (no more data).
     */
    private XRefreshViewState mFooterState = XRefreshViewState.STATE_NORMAL;
    /**
     * 0 until the first stopRefresh; the header hides the time line while it is 0.
     */
    private long mLastRefreshTime;

    /**
     * Positive while the header shows, negative while the bottom footer shows.
     */
    private int mOffset;
    /**
     * Signed drag distance after DRAG_RATE, clamped to the side the drag started on.
     */
    private float mDragOffset;
    private ValueAnimator mAnimator;

    /**
     * Distance in pixels a finger must move before a gesture counts as a drag or as sideways.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /**
     * true for a pull-down on the header, false for a pull-up on the bottom footer; read by dragBy
     * and release for the current drag.
     */
    private boolean mDragDown;
    /**
     * Once set, the rest of the gesture is never taken as a pull.
     */
    private boolean mHorizontalMove;

    /**
     * Posted by stopRefresh. It slides the header back and only then returns to NORMAL, so no new
     * pull starts while the header is visible, since startDragIfNeeded needs NORMAL and offset 0.
     */
    private final Runnable mResetHeader = new Runnable() {
        @Override
        public void run() {
            animateOffsetTo(0, new Runnable() {
                @Override
                public void run() {
                    mHeaderState = XRefreshViewState.STATE_NORMAL;
                    mHeaderCallBack.onStateNormal();
                }
            });
        }
    };

    /**
     * Used only when the scroll target is neither a RecyclerView nor an XScrollView; it fires on
     * any scroll in this view's window.
     */
    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            autoLoadBelowContent();
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = new RefreshHeader(context);
        mHeaderCallBack = mHeaderView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = getChildAt(0);
        // Added after the content, at the height the header reports; onLayout then puts it just
        // above the top edge.
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderCallBack.getHeaderHeight()));
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        if (enable) {
            // Hiding only changes the header's visibility; pulls are blocked by mPullRefreshEnable
            // itself.
            mHeaderCallBack.show();
        } else {
            mHeaderCallBack.hide();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        // An adapter footer row follows the setting at once; if the adapter arrives later,
        // onRecyclerScrolled brings its row in line.
        BaseRecyclerAdapter adapter = getFooterAdapter();
        if (adapter != null) {
            ((IFooterCallBack) adapter.getCustomLoadMoreView()).show(enable);
        }
    }

    /**
     * Lets the caller decide when the content counts as being at its top (pull-down allowed).
     */
    public void setOnTopRefreshTime(OnTopRefreshTime topRefreshTime) {
        mTopRefreshTime = topRefreshTime;
    }

    /**
     * Lets the caller decide when the content counts as being at its bottom (load-more allowed).
     */
    public void setOnBottomLoadMoreTime(OnBottomLoadMoreTime bottomLoadMoreTime) {
        mBottomLoadMoreTime = bottomLoadMoreTime;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /**
     * How long the header keeps showing "refresh complete" before it slides away.
     */
    public void setPinnedTime(int pinnedTime) {
        mPinnedTime = pinnedTime;
    }

    /**
     * When true, a gesture that starts sideways is left to the content (pagers, horizontal lists).
     */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    /**
     * Places a footer (a View implementing IFooterCallBack) below the content. It is used when the
     * content has no adapter footer row.
     */
    public void setCustomFooterView(View footerView) {
        // Replaces any previous footer, so only one sits below the content.
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footerView;
        // FrameLayout first places it at the top; onLayout then moves it just below the bottom
        // edge.
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmptyView(int layoutId) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        // Inflated against this view to get its layout params, then added by hand; its visibility
        // follows the last enableEmptyView call, even one made before this.
        mEmptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        mEmptyView.setVisibility(mEmptyEnabled ? VISIBLE : GONE);
        addView(mEmptyView);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Shows the empty view in place of the content, or the content again. Pull-to-refresh still
     * works on the empty view; load-more does not.
     */
    public void enableEmptyView(boolean enable) {
        mEmptyEnabled = enable;
        if (mEmptyView != null) {
            mEmptyView.setVisibility(enable ? VISIBLE : GONE);
            // Without an empty view only the flag changes, which already blocks load-more in
            // canLoadMore.
            mContentView.setVisibility(enable ? GONE : VISIBLE);
        }
    }

    /**
     * Shows a spinner over the content, e.g. during the first load.
     */
    public void showLoading() {
        if (mLoadingView == null) {
            FrameLayout loading = new FrameLayout(getContext());
            // Created once and reused; while visible it also blocks load-more in canLoadMore.
            loading.addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mLoadingView = loading;
            addView(loading, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mLoadingView.setVisibility(VISIBLE);
        // Raised above the content, header and footer, including views added after it.
        mLoadingView.bringToFront();
    }

    public void dismissLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }
    }

    /**
     * Opens the header and refreshes as if the user had pulled.
     */
    public void startRefresh() {
        // Ignored while disabled or already refreshing. A refresh may start from the pinned
        // finished state, so the pending reset is removed first.
        if (!mPullRefreshEnable || mHeaderState == XRefreshViewState.STATE_REFRESHING) {
            return;
        }
        removeCallbacks(mResetHeader);
        beginRefresh();
    }

    /**
     * Ends a refresh: the header shows its finished state for the pinned time, then slides away.
     */
    public void stopRefresh() {
        // Only a running refresh can be stopped; repeated calls do nothing.
        if (mHeaderState != XRefreshViewState.STATE_REFRESHING) {
            return;
        }
        mHeaderState = XRefreshViewState.STATE_FINISHED;
        mLastRefreshTime = System.currentTimeMillis();
        // The header is told the refresh succeeded.
        mHeaderCallBack.onStateFinish(true);
        // The header stays open in FINISHED for mPinnedTime ms, which blocks new pulls until
        // mResetHeader brings it back to 0.
        postDelayed(mResetHeader, mPinnedTime);
    }

    public void stopLoadMore() {
        stopLoadMore(false);
    }

    /**
     * Ends a load-more; hideFooter also collapses the footer.
     */
    public void stopLoadMore(boolean hideFooter) {
        // Any footer state becomes NORMAL here, COMPLETE included.
        mFooterState = XRefreshViewState.STATE_NORMAL;
        getFooter().onStateFinish(hideFooter);
        // Only the bottom footer moves the offset; an adapter footer row leaves mOffset at 0.
        if (mOffset < 0) {
            animateOffsetTo(0, null);
        }
    }

    /**
     * true: there is no more data; the footer says so and load-more stops asking. false: loading
     * more is possible again (e.g. after a refresh).
     */
    public void setLoadComplete(boolean hasComplete) {
        IFooterCallBack footer = getFooter();
        if (hasComplete) {
            // COMPLETE makes canLoadMore false until setLoadComplete(false) or stopLoadMore sets
            // NORMAL again.
            mFooterState = XRefreshViewState.STATE_COMPLETE;
            footer.onStateComplete();
            if (mOffset < 0) {
                animateOffsetTo(0, null);
            }
        } else {
            mFooterState = XRefreshViewState.STATE_NORMAL;
            // The footer shows its ready hint again and is not collapsed.
            footer.onStateFinish(false);
        }
    }

    /**
     * Asks for the next page now, e.g. from a footer tap when auto load-more is off.
     */
    public void notifyLoadMore() {
        // The same checks as any other load-more, so a tap during a refresh or after COMPLETE does
        // nothing.
        if (canLoadMore()) {
            beginLoadMore();
        }
    }

    private void beginRefresh() {
        mHeaderState = XRefreshViewState.STATE_REFRESHING;
        mHeaderCallBack.onStateRefreshing();
        // Opens the header to exactly its height; it stays there until stopRefresh, as no drag
        // starts while the offset is not 0.
        animateOffsetTo(mHeaderCallBack.getHeaderHeight(), null);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void beginLoadMore() {
        mFooterState = XRefreshViewState.STATE_LOADING;
        IFooterCallBack footer = getFooter();
        footer.onStateRefreshing();
        // An adapter footer row is already in the list, so only the bottom footer needs the
        // content pulled up by its height.
        if (getFooterAdapter() == null) {
            animateOffsetTo(-footer.getFooterHeight(), null);
        }
        // Each caller checked canLoadMore first, and that requires a listener.
        mListener.onLoadMore(false);
    }

    private boolean canLoadMore() {
        // A loading view that is shown, an enabled empty view, a running refresh, a running load
        // or COMPLETE each block load-more.
        return mPullLoadEnable && mFooterState != XRefreshViewState.STATE_LOADING && mFooterState != XRefreshViewState.STATE_COMPLETE
                && mHeaderState != XRefreshViewState.STATE_REFRESHING && !mEmptyEnabled
                && mListener != null && (mLoadingView == null || mLoadingView.getVisibility() != VISIBLE);
    }

    // ---------------------------------------------------------------- content and footer

    /**
     * The view whose scroll position decides whether a pull may start: the content itself when it
     * scrolls, else the first scrolling view inside it.
     */
    private View getScrollTarget() {
        if (mScrollTarget == null) {
            // Breadth-first, so a scrolling view nearer the top of the hierarchy wins over a
            // deeper one; with none, the content itself is used.
            ArrayDeque<View> queue = new ArrayDeque<>();
            queue.add(mContentView);
            while (!queue.isEmpty() && mScrollTarget == null) {
                View view = queue.poll();
                if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
                    mScrollTarget = view;
                } else if (view instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) view;
                    for (int i = 0; i < group.getChildCount(); i++) {
                        queue.add(group.getChildAt(i));
                    }
                }
            }
            if (mScrollTarget == null) {
                mScrollTarget = mContentView;
            }
        }
        return mScrollTarget;
    }

    private boolean canContentScroll(int direction) {
        // A caller's callback replaces the built-in check for its direction; direction -1 asks
        // whether the content can still scroll towards its top.
        if (direction < 0 && mTopRefreshTime != null) {
            return !mTopRefreshTime.isTop();
        }
        if (direction > 0 && mBottomLoadMoreTime != null) {
            return !mBottomLoadMoreTime.isBottom();
        }
        // While the empty view replaces the content, its own scrolling decides.
        if (mEmptyEnabled && mEmptyView != null) {
            return mEmptyView.canScrollVertically(direction);
        }
        return getScrollTarget().canScrollVertically(direction);
    }

    /**
     * The content's adapter when it brings its own load-more row, else null.
     */
    private BaseRecyclerAdapter getFooterAdapter() {
        View target = getScrollTarget();
        if (target instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) target).getAdapter();
            // A BaseRecyclerAdapter whose load-more view lacks IFooterCallBack is treated like any
            // other adapter, and the bottom footer is used.
            if (adapter instanceof BaseRecyclerAdapter && ((BaseRecyclerAdapter) adapter).getCustomLoadMoreView() instanceof IFooterCallBack) {
                return (BaseRecyclerAdapter) adapter;
            }
        }
        return null;
    }

    private IFooterCallBack getFooter() {
        BaseRecyclerAdapter adapter = getFooterAdapter();
        if (adapter != null) {
            return (IFooterCallBack) adapter.getCustomLoadMoreView();
        }
        if (mFooterView == null) {
            // The default footer is created on first need and placed below the content.
            setCustomFooterView(new CustomerFooter(getContext()));
        }
        return (IFooterCallBack) mFooterView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View target = getScrollTarget();
        // Each kind of target gets the hook it supports; the tree observer is the fallback for the
        // rest.
        if (target instanceof RecyclerView) {
            if (!mTargetHooked) {
                ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        onRecyclerScrolled(recyclerView, dy);
                    }
                });
            }
        } else if (target instanceof XScrollView) {
            if (!mTargetHooked) {
                ((XScrollView) target).setOnScrollBottomListener(new XScrollView.OnScrollBottomListener() {
                    @Override
                    public void onScrollBottom() {
                        autoLoadBelowContent();
                    }
                });
            }
        } else {
            // Unlike the other hooks, this listener is removed in onDetachedFromWindow, so it is
            // added again on each attach.
            getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
        }
        // Set for every kind of target, so a later attach never adds the RecyclerView or
        // XScrollView hook twice.
        mTargetHooked = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        removeCallbacks(mResetHeader);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The pending reset was just removed, so a finished header is put back at once instead of
        // staying open.
        if (mHeaderState == XRefreshViewState.STATE_FINISHED) {
            mHeaderState = XRefreshViewState.STATE_NORMAL;
            moveTo(0);
            mHeaderCallBack.onStateNormal();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Called after every scroll and every layout that changes the visible rows.
     */
    private void onRecyclerScrolled(RecyclerView recyclerView, int dy) {
        // Without an adapter footer row, only downward scrolls (dy > 0) try the bottom-footer auto
        // load.
        BaseRecyclerAdapter adapter = getFooterAdapter();
        if (adapter == null) {
            if (dy > 0) {
                autoLoadBelowContent();
            }
            return;
        }
        final IFooterCallBack footer = (IFooterCallBack) adapter.getCustomLoadMoreView();
        if (footer.isShowing() != mPullLoadEnable && mFooterState != XRefreshViewState.STATE_COMPLETE) {
            // The adapter may have been set after setPullLoadEnable; the footer row follows the
            // setting (posted, as this may run inside a layout pass).
            post(new Runnable() {
                @Override
                public void run() {
                    footer.show(mPullLoadEnable);
                }
            });
            // Skips this pass; the next scroll or layout callback checks again.
            return;
        }
        // Nothing to load while the list is empty or not yet at its bottom.
        if (adapter.getAdapterItemCount() == 0 || canContentScroll(1) || !canLoadMore()) {
            return;
        }
        if (mAutoLoadMore) {
            beginLoadMore();
        } else {
            // Without auto load-more the footer switches to tap-to-load; CustomFooterView does
            // this with a click listener that calls notifyLoadMore.
            footer.callWhenNotAutoLoadMore(this);
        }
    }

    /**
     * Auto load-more for the footer below the content, once the user has scrolled it to the end.
     */
    private void autoLoadBelowContent() {
        // Skipped during a drag, while the header or footer is open, and whenever an adapter
        // footer row handles load-more.
        if (!mAutoLoadMore || mDragging || mOffset != 0 || getFooterAdapter() != null || !canLoadMore()) {
            return;
        }
        // The content must be at its bottom yet able to scroll up, so content that fits entirely
        // on screen never auto-loads here.
        if (!canContentScroll(1) && canContentScroll(-1)) {
            beginLoadMore();
        }
    }

    // ---------------------------------------------------------------- layout and offset

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // The header sits just above the top edge and the footer just below the bottom one; both
        // come into sight only when this view scrolls.
        mHeaderView.layout(0, -mHeaderView.getMeasuredHeight(), width, 0);
        if (mFooterView != null) {
            mFooterView.layout(0, height, width, height + mFooterView.getMeasuredHeight());
        }
    }

    private void moveTo(int offset) {
        mOffset = offset;
        // Scrolling to the negated offset moves all children: offset 80 scrolls to -80 and shows
        // 80 px of header.
        scrollTo(0, -offset);
        // Header callbacks fire only for offsets of 0 and above; footer offsets, which are
        // negative, are not reported.
        if (offset >= 0) {
            int headerHeight = mHeaderCallBack.getHeaderHeight();
            // A 150 px header at offset 75 gives 0.5; a zero-height header reports 0 instead of
            // dividing by zero.
            double percent = headerHeight == 0 ? 0 : offset / (double) headerHeight;
            mHeaderCallBack.onHeaderMove(percent, offset, headerHeight);
            if (mListener != null) {
                mListener.onHeaderMove(percent, offset);
            }
        }
    }

    private void animateOffsetTo(int target, final Runnable endAction) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Already at the target: nothing animates and endAction runs at once, so mResetHeader
        // still resets the state.
        if (mOffset == target) {
            mAnimator = null;
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(SCROLL_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also fires after a cancel; the flag keeps a cancelled animation from
            // running its end action.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && endAction != null) {
                    endAction.run();
                }
            }
        });
        mAnimator.start();
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Intercepting only once a drag has started lets taps and content scrolls reach the child.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                // Takes the gesture when no child took the down, so the later moves still arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || startDragIfNeeded(ev)) {
                    // startDragIfNeeded set mLastY when the drag began, so the first step adds 0
                    // and only movement after that point counts.
                    dragBy(ev.getY() - mLastY);
                    mLastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        // Other actions, such as a second pointer going down, get the default handling.
        return super.onTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mLastY = mDownY;
        mDragging = false;
        mHorizontalMove = false;
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        if (mDragging) {
            return true;
        }
        // No new drag while the content is offset or animating back, while the header is not
        // NORMAL, or while loading.
        if (mHorizontalMove || mOffset != 0 || mHeaderState != XRefreshViewState.STATE_NORMAL
                || mFooterState == XRefreshViewState.STATE_LOADING) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // With setMoveForHorizontal(true), a move whose sideways part passes the slop and
        // outweighs the vertical part marks the whole gesture as horizontal.
        if (mMoveForHorizontal && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mHorizontalMove = true;
            return false;
        }
        if (Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        // A pull-down needs the content at its top; the header gets the last refresh time before
        // it comes into sight.
        if (dy > 0 && mPullRefreshEnable && !canContentScroll(-1)) {
            mDragDown = true;
            mHeaderCallBack.setRefreshTime(mLastRefreshTime);
            mHeaderCallBack.onStateNormal();
        } else if (dy < 0 && mPullLoadEnable && !mEmptyEnabled && getFooterAdapter() == null && !canContentScroll(1)) {
            // A pull-up is only for the bottom footer: it needs load-more enabled, no empty view,
            // no adapter footer row and the content at its bottom.
            mDragDown = false;
            IFooterCallBack footer = getFooter();
            footer.show(true);
            // A COMPLETE footer can still be pulled into sight to show there is nothing more, but
            // it never reaches RELEASE_TO_LOADMORE.
            if (mFooterState == XRefreshViewState.STATE_COMPLETE) {
                footer.onStateComplete();
            } else {
                mFooterState = XRefreshViewState.STATE_READY;
                footer.onStateReady();
            }
        } else {
            return false;
        }
        mDragging = true;
        mDragOffset = 0;
        // The drag starts where the slop was passed, so the content does not jump by the slop
        // distance.
        mLastY = ev.getY();
        if (mAnimator != null) {
            // A header or footer animation stopped here does not run its end action.
            mAnimator.cancel();
        }
        return true;
    }

    private void dragBy(float dy) {
        // Half the finger distance: a 100 px finger move adds 50 px.
        mDragOffset += dy * DRAG_RATE;
        if (mDragDown) {
            // The clamp keeps a pull-down from turning into a pull-up within the same gesture.
            mDragOffset = Math.max(0, mDragOffset);
            // With a 150 px header, READY is reached at 150 px of offset, which is 300 px of
            // finger travel.
            XRefreshViewState state = mDragOffset >= mHeaderCallBack.getHeaderHeight()
                    ? XRefreshViewState.STATE_READY : XRefreshViewState.STATE_NORMAL;
            if (state != mHeaderState) {
                mHeaderState = state;
                if (state == XRefreshViewState.STATE_READY) {
                    mHeaderCallBack.onStateReady();
                } else {
                    mHeaderCallBack.onStateNormal();
                }
            }
        } else {
            mDragOffset = Math.min(0, mDragOffset);
            IFooterCallBack footer = getFooter();
            if (mFooterState != XRefreshViewState.STATE_COMPLETE) {
                // The same threshold for the footer, measured on the absolute offset.
                XRefreshViewState state = -mDragOffset >= footer.getFooterHeight()
                        ? XRefreshViewState.STATE_RELEASE_TO_LOADMORE : XRefreshViewState.STATE_READY;
                if (state != mFooterState) {
                    mFooterState = state;
                    if (state == XRefreshViewState.STATE_RELEASE_TO_LOADMORE) {
                        footer.onReleaseToLoadMore();
                    } else {
                        footer.onStateReady();
                    }
                }
            }
        }
        // The cast truncates toward zero: 12.7 gives 12 and -12.7 gives -12.
        moveTo((int) mDragOffset);
    }

    private void release() {
        if (mDragDown && mHeaderState == XRefreshViewState.STATE_READY) {
            beginRefresh();
        } else if (!mDragDown && mFooterState == XRefreshViewState.STATE_RELEASE_TO_LOADMORE && canLoadMore()) {
            // Starting the load also animates the bottom footer to exactly its height.
            beginLoadMore();
        } else {
            if (mDragDown) {
                mHeaderState = XRefreshViewState.STATE_NORMAL;
                mHeaderCallBack.onStateNormal();
            } else if (mFooterState != XRefreshViewState.STATE_COMPLETE) {
                // A COMPLETE footer keeps its state after a pull-up that did not load.
                mFooterState = XRefreshViewState.STATE_NORMAL;
            }
            // Threshold not reached or load-more blocked: the offset slides back to 0.
            animateOffsetTo(0, null);
        }
    }

    // ---------------------------------------------------------------- listener

    public interface XRefreshViewListener {
        /**
         * Called once per refresh, from a pull release or startRefresh, after the header has
         * started to open.
         */
        void onRefresh();

        /**
         * isSilence is true when the page is loaded without showing the footer.
         */
        void onLoadMore(boolean isSilence);

        /**
         * headerMovePercent is offsetY over the header height; offsetY is 0 when the header rests.
         */
        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    /**
     * Listener with nothing to do by default; override what is needed.
     */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }

    // ---------------------------------------------------------------- default header

    /**
     * Header built in code: a state hint and the time of the last refresh.
     */
    private static class RefreshHeader extends LinearLayout implements IHeaderCallBack {
        private final TextView mHintView;
        private final TextView mTimeView;
        private final int mHeaderHeight;

        RefreshHeader(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            // 60 dp in pixels: the header's layout height, the pull threshold for READY and the
            // height it opens to while refreshing.
            mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            mHintView = new TextView(context);
            mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mHintView.setTextColor(0xff666666);
            addView(mHintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mTimeView = new TextView(context);
            mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            mTimeView.setTextColor(0xff999999);
            mTimeView.setVisibility(GONE);
            addView(mTimeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Starts with the pull hint.
            onStateNormal();
        }

        @Override
        public void onStateNormal() {
            mHintView.setText("下拉刷新");
        }

        @Override
        public void onStateReady() {
            mHintView.setText("松开刷新");
        }

        @Override
        public void onStateRefreshing() {
            mHintView.setText("正在刷新…");
        }

        @Override
        public void onStateFinish(boolean success) {
            mHintView.setText(success ? "刷新成功" : "刷新失败");
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int move, int finalHeight) {
            // The hint fades in while the header is pulled into sight.
            setAlpha((float) Math.min(1, headerMovePercent));
        }

        @Override
        public void setRefreshTime(long lastRefreshTime) {
            // A time of 0, meaning no refresh yet, hides the time line.
            if (lastRefreshTime <= 0) {
                mTimeView.setVisibility(GONE);
                return;
            }
            // Whole minutes, rounded down: 59 s gives 0 (first branch), 125 s gives 2 (second
            // branch), and an hour or more shows month, day and time.
            long minutes = (System.currentTimeMillis() - lastRefreshTime) / 60000;
            if (minutes < 1) {
                mTimeView.setText("刚刚更新");
            } else if (minutes < 60) {
                mTimeView.setText(minutes + "分钟前更新");
            } else {
                mTimeView.setText("更新于" + DateFormat.format("MM-dd HH:mm", lastRefreshTime));
            }
            mTimeView.setVisibility(VISIBLE);
        }

        @Override
        public void show() {
            // Changes visibility only; pulling is gated by mPullRefreshEnable.
            setVisibility(VISIBLE);
        }

        @Override
        public void hide() {
            setVisibility(GONE);
        }

        @Override
        public int getHeaderHeight() {
            return mHeaderHeight;
        }
    }
}
