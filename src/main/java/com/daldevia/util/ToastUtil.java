/*
 * Shows toasts through one shared Toast posted on a Handler. Each show first removes the pending
 * runnable and cancels the current toast, so rapid calls show only the latest message. Every
 * public method returns early when isShow is false. The int overloads resolve the string resource
 * through NyApplication before calling show.
 */
package com.daldevia.util;

import android.os.Handler;
import android.widget.Toast;

import com.daldevia.app.NyApplication;

public class ToastUtil {
    /**
     * Global switch: when it is false, every show method does nothing.
     */
    public static boolean isShow = true;

    /**
     * Milliseconds, but show only compares them with longTime to pick LENGTH_SHORT or LENGTH_LONG.
     */
    public static int shortTime = 1500;
    public static int longTime = 3000;
    // Toast
    private static Toast mToast;
    /**
     * Bound to the Looper of the thread that initializes this class; posted runnables run there.
     */
    private static Handler mHandler = new Handler();
    private static Runnable r;

    /**
     * 显示Toast
     */
    public static void show(final CharSequence contentId, final int duration) {
        if (!isShow)
            return;
        mHandler.removeCallbacks(r);
        if (mToast != null)
            mToast.cancel();

        // Example: showShort passes 1500 and gets LENGTH_SHORT; showCustom with 3000 or with
        // Toast.LENGTH_LONG gets LENGTH_LONG; 2999 stays short.
        final int toastDuration = duration == Toast.LENGTH_LONG || duration >= longTime
                ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        r = new Runnable() {
            public void run() {
                // Once created, the Toast is reused with new text and duration.
                if (mToast != null) {
                    mToast.setText(contentId);
                    mToast.setDuration(toastDuration);
                } else {
                    mToast = Toast.makeText(NyApplication.getIntstance(), contentId, toastDuration);
                }
                mToast.show();
            }
        };
        mHandler.post(r);
    }

    /**
     * Throws so the class cannot be instantiated, even by reflection.
     */
    private ToastUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 显示Toast
     */
    public static void showShort(CharSequence message) {
        if (!isShow)
            return;
        show(message, shortTime);
    }

    /**
     * 显示Toast
     */
    public static void showShort(int contentId) {
        if (!isShow)
            return;
        show(NyApplication.getIntstance().getResources().getString(contentId), shortTime);
    }

    /**
     * 显示Toast, 显示时间长
     */
    public static void showLong(CharSequence message) {
        if (!isShow)
            return;
        show(message, longTime);
    }

    /**
     * 显示Toast, 显示时间长
     */
    public static void showLong(int contentId) {
        if (!isShow)
            return;
        show(NyApplication.getIntstance().getResources().getString(contentId), longTime);
    }

    /**
     * 自定义显示Toast时间
     */
    public static void showCustom(CharSequence message, int duration) {
        if (!isShow)
            return;
        show(message, duration);
    }

    public static void showCustom(int contentId, int duration) {
        if (!isShow)
            return;
        show(NyApplication.getIntstance().getResources().getString(contentId), duration);
    }
}
