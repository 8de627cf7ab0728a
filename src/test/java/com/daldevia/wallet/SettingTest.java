/*
 * Seeds the app's cache directory with one 3072-byte file, then opens the settings page and checks
 * the cache size, the version label, clearing the cache and the update check. The update check
 * expects the test server to offer version 3.1.0, so a dialog naming that version must be showing.
 */
package com.daldevia.wallet;

import android.app.Activity;
import android.app.Dialog;

import com.daldevia.AppRun;
import com.daldevia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** G7: settings: cache size and clearing, version, update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void cacheVersionAndUpdate() throws Exception {
        // This test opens settings without logging in.
        AppRun.grantPermissions();
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "images/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3072 bytes is 3 × 1024, which the page shows as "3KB".
            out.write(new byte[3072]);
        }
        Activity setting = Mine.open("user/setting.html");
        assertEquals("3KB", text(setting, R.id.tv_setting_cache));
        assertEquals("V3.0.2", text(setting, R.id.tv_setting_now_version_number));

        AppRun.tap(setting.findViewById(R.id.ly_setting_delete_cache));
        assertEquals("0K", text(setting, R.id.tv_setting_cache));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        // Clearing must delete the file on disk, not only reset the label.
        assertFalse(cached.exists());

        // the server has 3.1.0 for this app: the update dialog shows its notes
        AppRun.tap(setting.findViewById(R.id.fl_setting_inspect_new_version));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(AppRun.texts(update.getWindow().getDecorView()).toString().contains("发现新版本 3.1.0"));
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
