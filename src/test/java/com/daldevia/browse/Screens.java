package com.daldevia.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.AppRun;
import com.daldevia.api.RetrofitClient;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Small helpers of the browsing tests: finding a shown text, tapping a row of a list the way a
 * finger does, reading the intent the screen asked Android to start, and a network that is down.
 */
final class Screens {
    private Screens() {
    }

    /** The shown TextView whose text is exactly `text`, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = text(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The shown texts under `root`. */
    static List<String> texts(View root) {
        return AppRun.texts(root);
    }

    /** A tap on `child` delivered to `list` (a ListView, GridView...) at the child's place, as the touch screen does. */
    static void tapIn(ViewGroup list, View child) {
        int[] l = new int[2];
        int[] c = new int[2];
        list.getLocationInWindow(l);
        child.getLocationInWindow(c);
        float x = c[0] - l[0] + child.getWidth() / 2f;
        float y = c[1] - l[1] + child.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        AppRun.settle();
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // lists run the item click after the pressed-state time
        AppRun.pass(java.time.Duration.ofMillis(300));
    }

    /** The intent the activity last asked Android to start, left in place for AppRun.follow. */
    static Intent started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    static String startedClass(Activity activity) {
        Intent next = started(activity);
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Runs `body` while the network cannot reach the server (a closed loopback port). */
    static void offline(Runnable body) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String before = System.getProperty(RetrofitClient.STANDIN_PROPERTY);
        System.setProperty(RetrofitClient.STANDIN_PROPERTY, "http://127.0.0.1:" + port);
        try {
            body.run();
        } finally {
            System.setProperty(RetrofitClient.STANDIN_PROPERTY, before);
        }
    }
}
