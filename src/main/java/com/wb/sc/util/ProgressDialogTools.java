package com.wb.sc.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * One app-wide spinner dialog with a message ("加载中..." and the like). Showing it again replaces
 * the one that is up; it does not close on an outside touch, but the back key closes it.
 */
public class ProgressDialogTools {

    private static ProgressDialog progressDialog;

    private ProgressDialogTools() {
    }

    /**
     * Shows a spinner with message (an empty message shows the spinner alone). context should be
     * an Activity; nothing is shown for an activity that is finishing.
     */
    public static void showCircleProgress(Context context, String message) {
        dismiss();
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        progressDialog = dialog;
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // The window token is no longer valid (the activity went away).
            progressDialog = null;
        }
    }

    /** Closes the dialog if one is up; safe to call at any time. */
    public static void dismiss() {
        ProgressDialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // Already detached from the window manager with its activity.
            }
        }
    }

    public static boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }
}
