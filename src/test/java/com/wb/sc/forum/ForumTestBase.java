package com.wb.sc.forum;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.wb.sc.AppTest;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.util.FastClickUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

/** The seeded forum (seed-forum.json) and helpers of the forum screens' tests. */
public abstract class ForumTestBase extends AppTest {
    static final String U3 = "5f1c2a3b-0d4e-4a61-9b7c-1a2b3c4d5e03";
    static final String U4 = "5f1c2a3b-0d4e-4a61-9b7c-1a2b3c4d5e04";
    /** 刘芳's notice with two pictures (tag 物业通知), commented by 张伟 and answered by 李娜. */
    static final String P1 = "f0510000-0000-4000-8000-000000000001";
    /** 张伟's post (tag 邻里互助): comments of 李娜 (answered by 张伟) and 刘芳, liked by both. */
    static final String P2 = "f0510000-0000-4000-8000-000000000002";
    /** 李娜's video post in 康桥新村. */
    static final String P3 = "f0510000-0000-4000-8000-000000000003";
    /** 张伟's anonymous post. */
    static final String P4 = "f0510000-0000-4000-8000-000000000004";

    /** FastClickUtil's last click may be later on the clock than this test's start. */
    @Before
    public void resetFastClick() throws Exception {
        // lastClick is static, so without this reset a click from an earlier test in the same JVM
        // could make this test's first click be dropped.
        Field last = FastClickUtil.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    /** BaseActivity drops a start (or send) within a second of the previous one: forget that one. */
    static void rearm(BaseActivity a) {
        try {
            Field last = BaseActivity.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // lastClickTime is per instance, so only this activity's guard is cleared.
            last.set(a, 0L);
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked so callers need no throws clause and the test fails with the
            // reflective cause.
            throw new AssertionError(e);
        }
    }

    /**
     * Static, so it spans open calls within a test; closeScreens empties it after each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen; it is closed after the test, so that it hears no later test's events. */
    static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so its first requests are
        // already sent on return.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c;
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return open(cls, intent).get();
    }

    /** Lets the answers still on their way land first, then closes the screens. */
    @After
    public void closeScreens() {
        Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Destroying a screen with calls still running would let their answers arrive in the next
        // test.
        waitUntil(() -> http.runningCallsCount() == 0);
        // Idle once more so callbacks posted by the last answers run before the screens go.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Rows of the list's adapter that are not headers or footers (-1 before it has one). */
    static int items(ListView lv) {
        if (lv.getAdapter() == null) {
            return -1;
        }
        // For example, an adapter count of 12 with one header and one footer gives 10.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** Presses the positive button of the AlertDialog just shown. */
    static void confirm() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails if the latest dialog was already dismissed, rather than clicking a stale one.
        assertTrue(d.isShowing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
