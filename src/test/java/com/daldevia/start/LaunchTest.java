/*
 * Covers QuickStartActivity's launch paths. On a first run with permissions granted it stores the
 * channel, device id and user agent and shows a four-page guide, and only a tap on the last page
 * opens MainActivity. A second launch in the same test sees the first launch's preferences, skips
 * the guide and opens MainActivity after 2000 ms. If the camera permission is refused, a dialog
 * asks again and nothing is stored.
 */
package com.daldevia.start;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.QuickStartActivity;
import com.daldevia.ui.main.MainActivity;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.widget.rollviewpager.RollPagerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1: the launcher, through PermissionActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchSavesTheDeviceAndItsGuideLeadsToMain() {
        // Permissions are granted before launch, so setup runs right away.
        AppRun.grantPermissions();
        QuickStartActivity launcher = AppRun.launch(QuickStartActivity.class);

        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        assertEquals("_360", prefs.getString("channel", null));
        String deviceId = prefs.getString("device_id", null);
        // The user agent ends with the version 3.0.2, the stored device id and the channel "_360".
        assertTrue(prefs.getString("user_agent", "").endsWith(";NYW/3.0.2:2::" + deviceId + ":_360"));

        RollPagerView guide = (RollPagerView) launcher.findViewById(R.id.roll_quick_start);
        assertEquals(4, guide.getViewPager().getAdapter().getCount());
        // A tap on page 0 of the four pages starts nothing.
        AppRun.tap(guide);
        assertNull("only the last page leaves the guide", shadowOf(launcher).getNextStartedActivity());

        // Index 3 is the last of the four pages. It is set without smooth scrolling, so the tap
        // lands on it at once.
        guide.getViewPager().setCurrentItem(3, false);
        AppRun.tap(guide);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void returningUserReachesMainAfterTwoSeconds() {
        AppRun.grantPermissions();
        AppRun.launch(QuickStartActivity.class);
        // This second launch reads the preferences the first launch wrote, which is what removes
        // the guide.
        QuickStartActivity again = AppRun.launch(QuickStartActivity.class);
        assertNull("no guide the second time", again.findViewById(R.id.roll_quick_start));

        // After 1900 ms nothing has started. One more 100 ms step reaches 2000 ms and
        // MainActivity.
        AppRun.pass(Duration.ofMillis(1900));
        assertNull(shadowOf(again).getNextStartedActivity());
        AppRun.pass(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionsAskAgainWithTheReason() {
        // No permissions are granted before this launch, so the user agent is never written.
        QuickStartActivity launcher = AppRun.launch(QuickStartActivity.class);
        assertNull(SharedPreferencesUtils.getInstance().getString("user_agent", null));

        // The user refuses the camera; everything else is allowed.
        AppRun.grantPermissions();
        // The results array mirrors the request: CAMERA is denied and every other asked permission
        // is granted. Passing the last request code lets the activity take it as the answer to its
        // own request.
        shadowOf(launcher).denyPermissions(Manifest.permission.CAMERA);
        String[] asked = shadowOf(launcher).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            results[i] = Manifest.permission.CAMERA.equals(asked[i]) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        launcher.onRequestPermissionsResult(shadowOf(launcher).getLastRequestedPermission().requestCode, asked, results);
        AppRun.settle();

        // A dialog carrying the ask_again text is shown, and the user agent is still unset.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(launcher.getString(R.string.ask_again)));
        assertNull("nothing is set up before the permissions are there",
                SharedPreferencesUtils.getInstance().getString("user_agent", null));
    }
}
