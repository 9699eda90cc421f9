package com.wb.sc.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

/**
 * Small "busy" dialog: a spinning ProgressBar on a dark rounded square, built in code. A touch
 * outside does not close it (the back key still does). {@link #getLoadingDialog(Activity)} hands
 * out one dialog per activity, so asking again while it is up returns the dialog that is showing.
 */
public class LoadingDialog extends Dialog {

    /**
     * Weak, so this static field does not keep a finished activity alive through its dialog. Once
     * collected, the next call builds a new dialog.
     */
    private static WeakReference<LoadingDialog> lastDialog;

    private final Activity activity;

    /**
     * The loading dialog of activity: the one handed out last if it belongs to the same activity,
     * otherwise a new one.
     */
    public static LoadingDialog getLoadingDialog(Activity activity) {
        LoadingDialog dialog = lastDialog == null ? null : lastDialog.get();
        // Identity check: a different activity, or a collected dialog, gets a new dialog, which
        // then becomes the cached one.
        if (dialog == null || dialog.activity != activity) {
            dialog = new LoadingDialog(activity);
            lastDialog = new WeakReference<>(dialog);
        }
        return dialog;
    }

    private LoadingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Must run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);

        int size = dp(80);
        FrameLayout content = new FrameLayout(activity);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#99000000"));
        bg.setCornerRadius(dp(8));
        content.setBackgroundDrawable(bg);
        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        content.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content, new FrameLayout.LayoutParams(size, size));

        Window window = getWindow();
        // A transparent window background shows only the rounded square, without the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(size, size);
        window.setGravity(Gravity.CENTER);
    }

    private int dp(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics()) + 0.5f);
    }
}
