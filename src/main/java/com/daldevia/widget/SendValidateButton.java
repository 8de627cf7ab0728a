/*
 * Countdown button. The setters store the enabled and disabled looks, applying one at once only if
 * it matches the current state. startTickWork applies the disabled look and posts mTickRunnable
 * every second on the view's own handler. The runnable calls stopTickWork when the count runs out,
 * restoring the enabled look. mClickble tells which look is current.
 */
package com.daldevia.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button for sending an SMS code. startTickWork switches it to its disabled look and counts down
 * mDisableTime seconds, showing "remaining seconds + mDisableString"; then it returns to its
 * enabled look with mEnableString. Clicks still reach the listener during the countdown; callers
 * ask getClickble() whether a new code may be sent.
 */
public class SendValidateButton extends AppCompatButton {

    private static final int DEFAULT_DISABLE_TIME = 60;

    private int mEnableBackground;
    private int mDisableBackground;
    private String mEnableString = "";
    private String mDisableString = "";
    /**
     * Read during field initialisation, after the superclass constructor, so both colours default
     * to the text colour from the layout until set.
     */
    private int mEnableColor = getCurrentTextColor();
    private int mDisableColor = getCurrentTextColor();
    /** Countdown length in seconds. */
    private int mDisableTime = DEFAULT_DISABLE_TIME;
    private int mTimes;
    private boolean mClickble = true;

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            // Example with 60 seconds: startTickWork shows 60, and each run decrements and shows
            // 59 down to 1. The run that reaches 0 restores the enabled look, 60 seconds after the
            // start.
            mTimes--;
            if (mTimes > 0) {
                setText(mTimes + mDisableString);
                postDelayed(this, 1000);
            } else {
                stopTickWork();
            }
        }
    };

    public SendValidateButton(Context context) {
        super(context);
    }

    public SendValidateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendValidateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmEnableBackground(int enableBackground) {
        mEnableBackground = enableBackground;
        if (mClickble) {
            setBackgroundResource(enableBackground);
        }
    }

    public void setmDisableBackground(int disableBackground) {
        mDisableBackground = disableBackground;
        if (!mClickble) {
            setBackgroundResource(disableBackground);
        }
    }

    public void setmEnableString(String enableString) {
        mEnableString = enableString;
        if (mClickble) {
            setText(enableString);
        }
    }

    public void setmDisableString(String disableString) {
        mDisableString = disableString;
    }

    public void setmEnableColor(int enableColor) {
        mEnableColor = enableColor;
        if (mClickble) {
            setTextColor(enableColor);
        }
    }

    public void setmDisableColor(int disableColor) {
        mDisableColor = disableColor;
        if (!mClickble) {
            setTextColor(disableColor);
        }
    }

    /**
     * Takes effect on the next startTickWork; a running countdown keeps its count.
     */
    public void setmDisableTime(int disableTime) {
        mDisableTime = disableTime;
    }

    /**
     * False while the countdown runs.
     */
    public boolean getClickble() {
        return mClickble;
    }

    public void startTickWork() {
        // Removing any pending tick first keeps a restart from running two runnables that would
        // each decrement mTimes.
        removeCallbacks(mTickRunnable);
        mClickble = false;
        mTimes = mDisableTime;
        // A background of 0 means none was set, so the current background is kept.
        if (mDisableBackground != 0) {
            setBackgroundResource(mDisableBackground);
        }
        setTextColor(mDisableColor);
        setText(mTimes + mDisableString);
        postDelayed(mTickRunnable, 1000);
    }

    private void stopTickWork() {
        removeCallbacks(mTickRunnable);
        mClickble = true;
        if (mEnableBackground != 0) {
            setBackgroundResource(mEnableBackground);
        }
        setTextColor(mEnableColor);
        setText(mEnableString);
    }
}
