package com.wb.sc.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.wb.sc.AppTest;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the account screens' tests: dialogs, pickers and views found by their text. */
public abstract class AccountTestBase extends AppTest {

    /**
     * Clicks after running what the main looper has due: ButterKnife's listeners ignore a click until
     * the re-enabling they post after the previous one has run.
     */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** The first view under root showing exactly that text, or null. */
    static TextView findText(View root, String text) {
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

    static void collectPickers(View root, List<NumberPicker> out) {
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
    static void pick(int... positions) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        View root = d.getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collectPickers(root, wheels);
        for (int i = 0; i < positions.length; i++) {
            NumberPicker w = wheels.get(i);
            w.setValue(w.getMinValue() + positions[i]);
        }
        findText(root, "确定").performClick();
    }

    /** Presses the positive button of the AlertDialog just shown. */
    static void confirm() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Clicks the view and expects the toast, before any request could answer. */
    static void checkToast(View button, String toast) {
        ShadowToast.reset();
        click(button);
        waitForToast(toast);
    }
}
