package com.daldevia;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.daldevia.ui.QuickStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The start command (`mvn -q test -Dtest=Start`): the launcher the manifest names, run under
 * Robolectric against the stand-in server. It prints the screen on top after each step and saves
 * a PNG of it under target/. A first launch shows the guide; the user swipes to its last page and
 * taps it, which opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        AppRun.grantPermissions();
        System.out.println("stand-in server: " + AppRun.server().baseUrl());
        Activity launcher = AppRun.launch(QuickStartActivity.class);
        show(launcher, "start-1-guide");

        ViewPager pager = findPager(launcher.getWindow().getDecorView());
        if (pager != null) {
            pager.setCurrentItem(3, false);
            AppRun.settle();
            android.view.View page = pager.getFocusedChild() != null ? pager.getFocusedChild() : pager.getChildAt(pager.getChildCount() - 1);
            System.out.println("user taps the last guide page");
            page.performClick();
            AppRun.settle();
        } else {
            AppRun.pass(Duration.ofSeconds(2));
        }
        Activity main = AppRun.follow(launcher);
        if (main != null) {
            AppRun.pass(Duration.ofSeconds(1));
            show(main, "start-2-main");
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("on top: " + activity.getClass().getName());
        System.out.println("screen: " + AppRun.screen(activity));
        System.out.println("picture: " + AppRun.screenshot(activity, name));
    }

    private static ViewPager findPager(android.view.View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager p = findPager(g.getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
