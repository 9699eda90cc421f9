package com.wb.sc.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get code" button: while it runs the button is disabled and shows the seconds
 * left; at the end (or when the owner calls {@link #onFinish()} early) it is enabled again.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView textView;
    private boolean tick;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tick = true;
        textView.setEnabled(false);
        // Rounded up, so 4001 ms left shows "5秒后重新获取", and the last tick never shows 0.
        textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        // Stops the timer when the owner calls onFinish early; at the natural end it changes
        // nothing.
        cancel();
        tick = false;
        textView.setEnabled(true);
        textView.setText("重新获取");
    }

    /** Whether the countdown is running. */
    public boolean isTick() {
        return tick;
    }
}
