/*
 * Covers the update check MainActivity runs at launch. When the server's newest app_versions entry
 * is newer than 3.0.2, an UpdateDialog names it, and its update button downloads the file with
 * progress until the failure view appears. With that entry removed, no UpdateDialog opens. waitFor
 * polls AppRun.settle until a view becomes visible, up to a limit.
 */
package com.daldevia.start;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.main.MainActivity;
import com.daldevia.updateapk.UpdateDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A4: the update check that MainActivity starts. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private static void waitFor(UpdateDialog dialog, int id) throws InterruptedException {
        // Gives up after 100 rounds without failing, so the assertions that follow are what catch
        // a view that never appears.
        for (int i = 0; i < 100 && dialog.findViewById(id).getVisibility() != View.VISIBLE; i++) {
            AppRun.settle();
        }
    }

    @Test
    public void aNewerVersionOpensTheDialogWhichDownloadsWithProgress() throws Exception {
        MainActivity main = AppRun.launch(MainActivity.class);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) shown;
        assertTrue(((TextView) dialog.findViewById(R.id.tv_version)).getText().toString().contains("3.1.0"));

        // Tapping tv_update shows the progress area at once, before any bytes arrive.
        dialog.findViewById(R.id.tv_update).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_update).getVisibility());
        // The file is not a package signed like this app, so the installer check refuses it.
        waitFor(dialog, R.id.ll_update_fail);
        // The whole 262144-byte file was written, and both the progress bar and its text read 100.
        assertEquals(262144, dialog.file.length());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb_update)).getProgress());
        assertEquals("正在下载100%", ((TextView) dialog.findViewById(R.id.tv_update_progress)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_update_fail).getVisibility());
    }

    @Test
    public void theCurrentVersionOpensNothing() {
        List<JsonObject> versions = AppRun.server().store.list("app_versions");
        // The newest entry is removed from the server's list in place, so the current version is
        // the latest. finally puts it back even if the assertion fails.
        JsonObject newest = versions.remove(versions.size() - 1);
        try {
            AppRun.launch(MainActivity.class);
            assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        } finally {
            versions.add(newest);
        }
    }
}
