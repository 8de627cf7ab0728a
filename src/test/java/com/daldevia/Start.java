package com.daldevia;

import android.app.Activity;

import com.daldevia.ui.QuickStartActivity;
import com.daldevia.widget.rollviewpager.RollPagerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        AppRun.grantPermissions();
        System.out.println("stand-in server: " + AppRun.server().baseUrl());
        Activity launcher = AppRun.launch(QuickStartActivity.class);
        AppRun.pass(Duration.ofSeconds(1));
        show(launcher, "start-1-guide");

        RollPagerView guide = (RollPagerView) launcher.findViewById(R.id.roll_quick_start);
        if (guide != null) {
            System.out.println("user swipes to the last guide page and taps it");
            guide.getViewPager().setCurrentItem(3, false);
            AppRun.settle();
            AppRun.tap(guide);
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
}
