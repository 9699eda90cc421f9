/*
 * Drives the system settings screen under Robolectric. One test writes a 4096-byte file into the
 * activity's cache directory, relaunches so the screen reads the size again, then clears the cache
 * through the confirming dialog. The other test changes the store's latest version between clicks
 * of the check row to get three different answers. The store from the base class is the only
 * shared state, and each version change must come before the click that should see it.
 */
package com.wb.sc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.wb.sc.R;
import com.wb.sc.activity.sysset.AppSetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** System settings: the cache, and the version check with its three outcomes. */
public class AppSetTest extends AccountTestBase {

    @Test
    public void cacheIsShownAndCleared() throws Exception {
        signIn(MOBILE, PASSWORD);
        AppSetActivity set = launch(AppSetActivity.class, null);
        // The first launch only supplies a context for getCacheDir. The screen is finished and
        // launched again so the size label is computed with the file in place.
        try (FileOutputStream out = new FileOutputStream(new File(set.getCacheDir(), "c.bin"))) {
            out.write(new byte[4096]);
        }
        set.finish();
        set = launch(AppSetActivity.class, null);
        TextView cache = (TextView) set.findViewById(R.id.tv_cache);
        // 4096 bytes must show as a KB figure that isn't zero; only the unit and the non-zero
        // value are checked, not the rounding.
        assertTrue(cache.getText().toString().endsWith("KB") && !"0.00KB".equals(cache.getText().toString()));
        assertEquals("1.0.0", ((TextView) set.findViewById(R.id.tv_version)).getText().toString());
        click(set.findViewById(R.id.ll_cache));
        confirm();
        // Idling the main looper lets work posted by the clearing finish before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.00KB", cache.getText().toString());
    }

    @Test
    public void versionCheckHasThreeOutcomes() {
        signIn(MOBILE, PASSWORD);
        AppSetActivity set = launch(AppSetActivity.class, null);
        click(set.findViewById(R.id.ll_check));
        waitForToast("已经是最新版本");

        store().setLatestVersion("1.0.1", false, "可选更新");
        click(set.findViewById(R.id.ll_check));
        // The optional-update dialog appears after background work, so the test polls for a
        // showing AlertDialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(optional.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        store().setLatestVersion("1.1.0", true, "强制更新");
        click(set.findViewById(R.id.ll_check));
        // Comparing against the earlier dialog makes the wait end only when a new dialog is up.
        waitUntil(() -> ShadowDialog.getLatestDialog() != optional && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        // A forced update leaves no way out: no negative button, and the dialog can't be
        // cancelled.
        assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertFalse(shadowOf(forced).isCancelable());
    }
}
