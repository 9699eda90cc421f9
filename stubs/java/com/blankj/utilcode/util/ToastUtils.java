/* Stand-in for AndroidUtilCode (com.blankj.utilcode.util): short android.widget.Toast messages. */
package com.blankj.utilcode.util;

import android.widget.Toast;

/**
 * Toasts are made on the caller's thread here, while the library posts them to the main thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(Utils.context(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(Utils.context(), resId, Toast.LENGTH_SHORT).show();
    }
}
