package com.wb.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.wb.sc.activity.LoginActivity;
import com.wb.sc.activity.MainActivity;
import com.wb.sc.activity.SplashActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.BackendServer;
import standin.server.Store;

/**
 * Base of the app's tests: a fresh stand-in store for each test, and waiting for the answers that
 * OkHttp delivers to the main looper.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "123456";
    /** The seeded users 13800000001 and 13800000002. */
    public static final String U1 = "5f1c2a3b-0d4e-4a61-9b7c-1a2b3c4d5e01";
    public static final String U2 = "5f1c2a3b-0d4e-4a61-9b7c-1a2b3c4d5e02";

    /**
     * A fresh store; and ButterKnife's static one-click-per-turn flag on again, since a test that
     * ended right after a click leaves it off; FastClickUtil's last click forgotten, since each test's
     * clock starts anew; and neither entered in a community nor with proxy rental, which the home page
     * of an earlier test may have set on the UserManager singleton.
     */
    @Before
    public void resetServer() throws Exception {
        store().reset();
        // The field is private and static. Its name must match ButterKnife's own field, or
        // getDeclaredField throws.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field lastClick = com.wb.sc.util.FastClickUtil.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        com.wb.sc.util.UserManager.getInstance().setEntered(false);
        com.wb.sc.util.UserManager.getInstance().setCompanyProxyRental(false);
    }

    protected static Store store() {
        return BackendServer.store();
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 10 s. */
    protected static void waitUntil(Callable<Boolean> condition) {
        // The deadline uses the wall clock. Each pass advances the looper's clock by 100 ms, so
        // looper time runs far ahead of real time.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                // The real sleep gives OkHttp's threads time to post their answers to the main
                // looper.
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the activity starts another one, and returns that Intent. */
    protected static Intent waitForStarted(final Activity activity) {
        // An array holder, because the anonymous class cannot assign a captured local.
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity consumes the Intent, so each start is returned only once.
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    protected static void waitForToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Comparing from the expected text means a missing toast (null) gives false.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits for the next activity started and checks its class. */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent next = waitForStarted(from);
        // An Intent with no component would throw here, so only explicit starts can be checked.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Splash → Login → sign in as the given user → the Intent for MainActivity. */
    protected static Intent signIn(String mobile, String password) {
        Intent toMain = logIn(started(launch(SplashActivity.class, null), LoginActivity.class), mobile, password);
        assertNotNull(com.wb.sc.util.UserManager.getUserBean());
        return toMain;
    }

    /** The login screen (started by the Intent, may be null) signs the user in → the Intent for MainActivity. */
    protected static Intent logIn(Intent toLogin, String mobile, String password) {
        LoginActivity login = launch(LoginActivity.class, toLogin);
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_login));
        return started(login, MainActivity.class);
    }

    /**
     * Clicks between runs of what the main looper has due: ButterKnife's listeners ignore a click
     * until the re-enabling they post after the previous one has run.
     */
    protected static void click(View v) {
        // Runs what is due first, so ButterKnife's re-enabling from an earlier click has happened
        // before this click.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Clicks the view and waits for the toast (earlier toasts are forgotten first). */
    protected static void clickForToast(View v, String toast) {
        ShadowToast.reset();
        click(v);
        waitForToast(toast);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row i of the list, laid out. */
    protected static View row(ListView lv, int i) {
        // Unspecified measure, then a 480 x 4000 layout, so enough rows exist as children. i
        // counts laid-out children, including any header rows.
        lv.measure(0, 0);
        lv.layout(0, 0, 480, 4000);
        return lv.getChildAt(i);
    }

    /** The first view under root showing exactly that text, or null. */
    protected static TextView findText(View root, String text) {
        // A depth-first search that checks a view before its children.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectPickers(View root, List<NumberPicker> out) {
        // Does not look inside a picker. Pickers are collected in layout order, which pick relies
        // on to match wheel i.
        if (root instanceof NumberPicker) {
            out.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectPickers(g.getChildAt(i), out);
            }
        }
    }

    /** In the picker just shown, sets each wheel to the given position and presses 确定. */
    protected static void pick(int... positions) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        View root = d.getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collectPickers(root, wheels);
        for (int i = 0; i < positions.length; i++) {
            NumberPicker w = wheels.get(i);
            // Positions are offsets from the wheel's minimum. For example, minimum 1 and position
            // 2 set the value 3.
            w.setValue(w.getMinValue() + positions[i]);
        }
        // Throws NullPointerException if the dialog shows no button with exactly this text.
        findText(root, "确定").performClick();
    }
}
