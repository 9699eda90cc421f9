package com.wb.sc.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wb.sc.AppTest;
import com.wb.sc.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Helpers of the map screens' tests: touching the map, its questions, the search popups, results. */
public abstract class MapTestBase extends AppTest {
    /**
     * Community ids in the store: C1 is 翠苑一区, C2 the one left after typing 嘉, and C3 康桥新村.
     */
    static final String C1 = "c7a1e0b2-3f44-4d5a-8e6b-7c8d9e0f1a01";
    static final String C2 = "c7a1e0b2-3f44-4d5a-8e6b-7c8d9e0f1a02";
    static final String C3 = "c7a1e0b2-3f44-4d5a-8e6b-7c8d9e0f1a03";

    /**
     * The down time and the event time are both now, with no meta state.
     */
    private static void touch(View map, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Drags the map by dx, dy pixels, from its centre. */
    static void drag(View map, float dx, float dy) {
        // A map that has not been laid out has zero size. Its centre would be 0,0 and the touch
        // would miss it.
        assertTrue(map.getWidth() > 0);
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        touch(map, MotionEvent.ACTION_DOWN, x, y);
        // Moved in two steps, half the way and then all of it, so the map sees a drag rather than
        // a tap.
        touch(map, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
        touch(map, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(map, MotionEvent.ACTION_UP, x + dx, y + dy);
        // Runs the pending main-thread work, such as the camera change and the lookups it starts,
        // before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the centre of the map, where the camera looks. */
    static void tap(View map) {
        assertTrue(map.getWidth() > 0);
        touch(map, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f);
        touch(map, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the centre of the map until the screen asks something. */
    static AlertDialog tapUntilAsked(final View map) {
        // A one-element array, because the lambda cannot assign a local variable.
        final AlertDialog[] asked = new AlertDialog[1];
        waitUntil(() -> {
            tap(map);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            asked[0] = d;
            // ProgressDialog extends AlertDialog, so a loading spinner must not pass for the
            // question.
            return d != null && d.isShowing() && !(d instanceof ProgressDialog);
        });
        return asked[0];
    }

    static String message(AlertDialog d) {
        return shadowOf(d).getMessage().toString();
    }

    /** The list of the search popup just shown. */
    static ListView popupList() {
        // Fails if the latest popup has already been dismissed.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return (ListView) p.getContentView().findViewById(R.id.lsvMore);
    }

    /** Clicks the search button until its popup shows (the places may still be loading). */
    static ListView searchUntilListed(final View button) {
        waitUntil(() -> {
            click(button);
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        return popupList();
    }

    static void pickRow(ListView lv, int i) {
        // The position is also passed as the item id.
        lv.performItemClick(row(lv, i), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the screen while location fails (no permission yet) and pauses and resumes it, as the
     * permission prompt does; location works from then on.
     */
    static <T extends Activity> T launchPausedBeforeFix(Class<T> cls, Intent intent) {
        // Cleared in finally, so that a failing setup does not leave later tests with location
        // failing.
        System.setProperty("amap.location.errorCode", "12");
        try {
            // setup() creates, starts and resumes the screen. The idle delivers the failed fix
            // before the pause.
            org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // Pause and resume, as the permission prompt does. Only the fixes after this one
            // succeed.
            return c.pause().resume().get();
        } finally {
            System.clearProperty("amap.location.errorCode");
        }
    }

    /** The Intent the finished screen returned with RESULT_OK. */
    static Intent result(Activity a) {
        // Checked first, so that a screen that never finished fails here and not on its result
        // code.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }
}
