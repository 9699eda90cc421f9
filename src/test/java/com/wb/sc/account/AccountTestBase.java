package com.wb.sc.account;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wb.sc.AppTest;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the account screens' tests: the confirming dialogs. */
public abstract class AccountTestBase extends AppTest {

    /** Presses the positive button of the AlertDialog just shown. */
    static void confirm() {
        // The cast fails if the latest dialog is not an AlertDialog. The isShowing check keeps an
        // old, dismissed dialog from being pressed.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
