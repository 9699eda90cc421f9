/*
 * Builds one AlertDialog in the constructor and keeps it for show and dismiss. A subclass supplies
 * the 确定 action by overriding onConfirm.
 */
package com.wb.sc.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A 取消 / 确定 question; 确定 calls {@link #onConfirm()}, which callers override. */
public class ConfirmDialog {

    private AlertDialog dialog;

    public ConfirmDialog(Context context, String message) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // AlertDialog closes itself on a button press, so onConfirm does not have
                        // to call dismiss.
                        onConfirm();
                    }
                })
                .create();
    }

    /**
     * Empty by default, so on a plain ConfirmDialog 确定 only closes the dialog.
     */
    public void onConfirm() {
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
