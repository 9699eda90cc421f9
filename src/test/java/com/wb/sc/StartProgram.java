/*
 * Walks through the app as a user would, starting from its launcher entry. Each pass builds the
 * activity named by the Intent the previous screen started, and show captures that screen's
 * visible text and a PNG named by step number. On the login screen it fills in the seeded
 * credentials and taps login; on the main screen it also captures the 我的 page. The walk stops
 * after ten screens or when a screen starts nothing within five seconds.
 */
package com.wb.sc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.wb.sc.activity.LoginActivity;
import com.wb.sc.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the manifest's launcher activity, follows each activity the
 * app starts, signs in as a seeded user, prints each screen's text and writes a screenshot of each
 * to target/screens/; on the main screen also of its 我的 page.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTest {

    @Test
    public void run() throws Exception {
        // Relative to the working directory; mkdirs does nothing if the directory already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        // The manifest's launcher Intent for the package, or null if there is none, in which case
        // the loop never runs.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.wb.sc");
        // The cap of ten ends the walk even if the screens keep starting one another.
        for (int n = 1; intent != null && n <= 10; n++) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            waitUntil(() -> true);
            show(activity, new File(dir, n + "-" + cls.getSimpleName() + ".png"));
            if (activity instanceof LoginActivity) {
                ((EditText) activity.findViewById(R.id.et_mobile)).setText(MOBILE);
                ((EditText) activity.findViewById(R.id.et_password)).setText(PASSWORD);
                // Starts the sign-in request; the MainActivity it leads to is picked up by
                // nextStarted below.
                activity.findViewById(R.id.btn_login).performClick();
            }
            if (activity instanceof MainActivity) {
                activity.findViewById(R.id.tv_my).performClick();
                // Half a second of main-looper time lets the page switch and its posted work run
                // before the capture.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                show(activity, new File(dir, n + "-MainActivity-my.png"));
            }
            // Null here ends the loop.
            intent = nextStarted(activity);
        }
    }

    /** The activity the screen starts within 5 s, or null. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Wall-clock budget of five seconds; each round also advances the looper clock 200ms, so
        // delayed posts such as a splash timer come due.
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            waitUntil(() -> true);
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        return null;
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + text);
        // Uses the decor view's laid-out size; a zero width or height would make createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getPath());
    }

    private static void collectText(View view, StringBuilder text) {
        // isShown is false when this view or any ancestor is not visible, so text on hidden pages
        // is left out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t.length() == 0) {
                // An empty field falls back to its hint, which may be null and is checked next.
                t = ((TextView) view).getHint();
            }
            if (t != null && t.length() > 0) {
                text.append(" [").append(t).append(']');
            }
        }
        // Depth-first in child order, so the printed text follows the view tree's layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
