package com.daldevia.browse;

import com.daldevia.AppRun;
import com.daldevia.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        AppRun.grantPermissions();
        MainActivity main = AppRun.launch(MainActivity.class);
        AppRun.pass(java.time.Duration.ofSeconds(2));
        System.out.println("SCREEN: " + AppRun.screen(main));
        AppRun.screenshot(main, "probe-main");
        System.out.println("TOAST: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            System.out.println("FRAG " + f + " hidden=" + f.isHidden() + " view=" + f.getView());
            if (f instanceof com.daldevia.ui.home.HomeFragment) {
                String b = AppRun.server().baseUrl();
                java.util.ArrayList<String> all = new java.util.ArrayList<>();
                for (String u : new String[]{"/shortcut/index?num=8", "/activity/banners/area?cityid=1", "/merchant/list/hot?cityid=1&limit=10",
                        "/activity/culturalRecommendationsGroups?cityid=1&page=1&limit=10", "/activity/banners/?cityid=1&page=1&limit=5", "/region/cities/weather/1/"}) {
                    String body = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(b + u).build()).execute().body().string();
                    System.out.println(u + " -> " + body);
                    all.add(body);
                }
                ((com.daldevia.ui.home.HomeFragment) f).getHomeAllData(all);
                for (String n : new String[]{"merchantlist", "featurelist", "homeTopRollList", "downlist", "shortcutlist"}) {
                    java.lang.reflect.Field fl = f.getClass().getDeclaredField(n);
                    fl.setAccessible(true);
                    System.out.println(n + " = " + fl.get(f));
                }
            }
        }
    }
}
