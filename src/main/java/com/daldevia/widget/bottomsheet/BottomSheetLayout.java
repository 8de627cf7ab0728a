/*
 * Slides a sheet up over the first child. While a sheet shows, a full-size black dim view and the
 * sheet are added as extra children. showWithSheetView adds both views, measures the sheet ahead
 * of layout and animates mProgressToDismiss from 1 to 0. dismissSheet animates back to 1, after
 * which finishDismiss removes the views and tells the listeners. Every frame passes through
 * setProgressToDismiss, which moves the sheet by progress times its height and sets the dim alpha;
 * onLayout re-applies the current progress when the sheet's laid-out height differs from the
 * stored one.
 */
package com.daldevia.widget.bottomsheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Layout that slides a sheet view up from its bottom edge over its content and dims the content
 * behind it. A tap on the dimmed area, or dismissSheet(), slides the sheet away again and then
 * tells the OnSheetDismissedListeners.
 */
public class BottomSheetLayout extends FrameLayout {
    /**
     * Milliseconds, used for both the slide-in and the slide-out.
     */
    private static final int ANIMATION_DURATION = 300;
    /**
     * Darkness of the dim overlay while the sheet is fully shown.
     */
    private static final float MAX_DIM_ALPHA = 0.6f;

    private View mContentView;
    private View mDimView;
    private View mSheetView;
    private ViewTransformer mViewTransformer;
    /**
     * Set as soon as showing starts and cleared as soon as dismissing starts, so a second
     * dismissSheet during the slide-out returns early.
     */
    private boolean mSheetShowing;
    /**
     * Distance in pixels the sheet travels between shown and hidden; progress 0.5 with a 400 px
     * sheet means a translation of 200 px.
     */
    private int mSheetHeight;
    /**
     * 0 when the sheet is fully shown, 1 when it is fully below the bottom edge.
     */
    private float mProgressToDismiss = 1;
    /**
     * Only one animation runs at a time: animateTo and showWithSheetView cancel the previous one
     * first.
     */
    private ValueAnimator mAnimator;
    /**
     * Copy-on-write, so the loop in finishDismiss walks a snapshot and a listener may add
     * listeners while being called.
     */
    private final List<OnSheetDismissedListener> mOnSheetDismissedListeners = new CopyOnWriteArrayList<>();

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first inflated child is the content handed to the transformer; the dim view and
        // sheet are added later, above it.
        mContentView = getChildAt(0);
    }

    public void showWithSheetView(View sheetView) {
        showWithSheetView(sheetView, null);
    }

    /**
     * Slides sheetView up; viewTransformer, when given, decides the dimming and may change the
     * content view as the sheet moves. A sheet already there is dismissed at once.
     */
    public void showWithSheetView(View sheetView, ViewTransformer viewTransformer) {
        // Cancelling first keeps a running slide-out from calling finishDismiss on the new sheet;
        // the old sheet is then removed without animation and its listeners are told.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSheetView != null) {
            finishDismiss();
        }
        mSheetView = sheetView;
        mViewTransformer = viewTransformer;
        mSheetShowing = true;

        mDimView = new View(getContext());
        mDimView.setBackgroundColor(Color.BLACK);
        // Starts transparent; setProgressToDismiss(1) and the animation frames set the real alpha.
        mDimView.setAlpha(0);
        mDimView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        // Added before the sheet, so the sheet is drawn above the dim view.
        addView(mDimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ViewGroup.LayoutParams sheetParams = sheetView.getLayoutParams();
        // A sheet without layout params wraps its content; a fixed height in its params is kept.
        int height = sheetParams == null ? LayoutParams.WRAP_CONTENT : sheetParams.height;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
        // The sheet's height is needed for the first frame, before the next layout pass.
        sheetView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                height >= 0 ? MeasureSpec.makeMeasureSpec(Math.min(height, getHeight()), MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        // Negative heights (wrap or match parent) were measured at most this layout's height,
        // fixed heights exactly but capped at it: 2000 in a 1200 px layout gives 1200.
        mSheetHeight = sheetView.getMeasuredHeight();
        addView(sheetView, params);
        // Places the sheet fully below the edge with no dim before the first frame, so the slide
        // starts from out of sight.
        setProgressToDismiss(1);
        animateTo(0, null);
    }

    public void dismissSheet() {
        // A second call, or a call with nothing shown, does nothing.
        if (!mSheetShowing) {
            return;
        }
        mSheetShowing = false;
        // finishDismiss runs only when the slide-out ends uncancelled; if a new showWithSheetView
        // cancels it, that method removes the old views itself.
        animateTo(1, new Runnable() {
            @Override
            public void run() {
                finishDismiss();
            }
        });
    }

    public boolean isSheetShowing() {
        return mSheetShowing;
    }

    public void addOnSheetDismissedListener(OnSheetDismissedListener onSheetDismissedListener) {
        mOnSheetDismissedListeners.add(onSheetDismissedListener);
    }

    /**
     * Called after the slide-out and directly from showWithSheetView; resetting progress to 1
     * makes the next animateTo start from off-screen.
     */
    private void finishDismiss() {
        mSheetShowing = false;
        removeView(mDimView);
        removeView(mSheetView);
        mDimView = null;
        mSheetView = null;
        mViewTransformer = null;
        mProgressToDismiss = 1;
        for (OnSheetDismissedListener listener : mOnSheetDismissedListeners) {
            listener.onDismissed(this);
        }
    }

    private void animateTo(float target, final Runnable endAction) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current progress, so reversing mid-slide continues from where the sheet
        // is instead of jumping.
        mAnimator = ValueAnimator.ofFloat(mProgressToDismiss, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgressToDismiss((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also fires after a cancel; the flag lets only a natural end run
            // endAction.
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

    private void setProgressToDismiss(float progress) {
        mProgressToDismiss = progress;
        // With no sheet there is nothing to move, and the progress is only recorded.
        if (mSheetView == null) {
            return;
        }
        // Progress 0.25 with a 400 px sheet leaves it 100 px below its resting place.
        mSheetView.setTranslationY(progress * mSheetHeight);
        if (mViewTransformer != null) {
            // The transformer gets the sheet height for both of its height arguments.
            mDimView.setAlpha(mViewTransformer.getDimAlpha(progress, mSheetHeight, mSheetHeight, this, mContentView));
            mViewTransformer.transformView(progress, mSheetHeight, mSheetHeight, this, mContentView);
        } else {
            // Linear dimming: progress 0 gives 0.6, progress 0.5 gives 0.3, progress 1 gives 0.
            mDimView.setAlpha((1 - progress) * MAX_DIM_ALPHA);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mSheetView != null && mSheetView.getHeight() != mSheetHeight) {
            // The sheet's content may have grown or shrunk; keep it at the same progress.
            mSheetHeight = mSheetView.getHeight();
            // Re-applying the same progress recomputes the translation for the new height, so a
            // hidden sheet (progress 1) stays fully hidden.
            setProgressToDismiss(mProgressToDismiss);
        }
    }
}
