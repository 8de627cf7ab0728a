/*
 * Tests MainActivity's tab switching. assertShown requires that only the given fragment is visible
 * among the four, and that currentFragmentPosition matches its index: home 0, recommend 1,
 * discovery 2, mine 3. Tabs change by tap, by a "position" extra in a new intent, and by a login
 * result with code 98. The mine tab first opens LoginActivity.
 */
package com.daldevia.start;

import android.content.Intent;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.discovery.DiscoveryFragment;
import com.daldevia.ui.home.HomeFragment;
import com.daldevia.ui.login.LoginActivity;
import com.daldevia.ui.main.MainActivity;
import com.daldevia.ui.map.MapActivity;
import com.daldevia.ui.mine.MineFragment;
import com.daldevia.ui.recommend.RecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A2: the four tabs of MainActivity and its map button. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static void assertShown(MainActivity main, Class<?> tab) {
        for (Class<?> each : new Class<?>[]{HomeFragment.class, RecommendFragment.class, DiscoveryFragment.class, MineFragment.class}) {
            // findFragment is called with a raw Class cast. For each fragment, isHidden must be
            // true unless it is the expected tab.
            assertEquals(each.getSimpleName(), each != tab, main.findFragment((Class) each).isHidden());
        }
        // Maps the expected fragment to its index. For example, DiscoveryFragment must give
        // position 2.
        assertEquals(tab == HomeFragment.class ? 0 : tab == RecommendFragment.class ? 1 : tab == DiscoveryFragment.class ? 2 : 3,
                main.currentFragmentPosition);
    }

    @Test
    public void tabsSwitchByTapAndByPositionExtra() {
        AppRun.server();
        // The activity is built through a controller and kept, so that newIntent can be delivered
        // to the same instance later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle();
        MainActivity main = controller.get();
        assertShown(main, HomeFragment.class);

        AppRun.tap(main.findViewById(R.id.ll_main_discovery));
        assertShown(main, DiscoveryFragment.class);
        AppRun.tap(main.findViewById(R.id.ll_main_recommend));
        assertShown(main, RecommendFragment.class);

        // The position extra is a string, "0" for home, and is delivered through the same
        // controller.
        Intent again = new Intent(main, MainActivity.class).putExtra("position", "0");
        controller.newIntent(again);
        AppRun.settle();
        assertShown(main, HomeFragment.class);

        // The map button starts MapActivity rather than changing tabs.
        AppRun.tap(main.findViewById(R.id.rl_main_map));
        assertEquals(MapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabAsksForLoginAndTheLoginResultPicksTheTab() {
        MainActivity main = AppRun.launch(MainActivity.class);
        // Tapping mine starts LoginActivity and leaves home shown.
        AppRun.tap(main.findViewById(R.id.rl_main_mine));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertShown(main, HomeFragment.class);

        // Any answer but 98 leaves the tabs alone; 98 carries the tab to show.
        shadowOf(main).receiveResult(login, 0, null);
        assertShown(main, HomeFragment.class);
        // Result code 98 with position "2" selects the discovery tab, which is index 2.
        shadowOf(main).receiveResult(login, 98, new Intent().putExtra("position", "2"));
        AppRun.settle();
        assertShown(main, DiscoveryFragment.class);
    }
}
