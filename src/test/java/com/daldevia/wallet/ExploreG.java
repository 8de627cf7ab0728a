package com.daldevia.wallet;

import android.app.Activity;

import com.daldevia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreG {
    @Test
    public void explore() {
        Mine.login("13800000001", "daldevia1");
        for (String key : new String[]{"user/cards.html", "user/wallet.html", "user/withdraws.html", "user/collect.html",
                "user/footprint.html", "user/message.html", "user/setting.html"}) {
            try {
                Activity a = Mine.open(key);
                System.out.println("PAGE " + key + " -> " + (a == null ? null : a.getClass().getSimpleName()) + ": " + (a == null ? "" : AppRun.screen(a)));
            } catch (Throwable t) {
                System.out.println("PAGE " + key + " FAILED " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
