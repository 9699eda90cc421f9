package com.wb.sc.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One app-wide spinner dialog with a message ("加载中..." and the like). Showing it again replaces
 * the one that is up; it does not close on an outside touch, but the back key closes it.
 */
public class ProgressDialogTools {

    private static ProgressDialog progressDialog;

    private ProgressDialogTools() {
    }

    /** Shows a spinner with message over context, an Activity. */
    public static void showCircleProgress(Context context, String message) {
        // Closes any dialog already up, so a second call never leaves one open with nothing left
        // to close it.
        dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /** Closes the dialog if one is up. */
    public static void dismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so isShowing reports false and a second dismiss does nothing.
            progressDialog = null;
        }
    }

    public static boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }
}
