/*
 * Stand-in for the Allinpay payment plugin (com.allinpay.appayassistex), a billing service that
 * can't be had here: startPay opens the plugin's screen (PayActivity) for request 1356, which
 * takes no money and returns the "result" JSON with allinpay_pay_res = "allinpay_pay_fail" (unpaid).
 */
package com.allinpay.appayassistex;

import android.app.Activity;
import android.content.Intent;

public final class APPayAssistEx {
    public static final int REQUESTCODE = 1356;
    public static final String MODE_PRODUCT = "00";

    private APPayAssistEx() {
    }

    public static void startPay(Activity activity, String payData, String mode) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra("payData", payData)
                .putExtra("mode", mode), REQUESTCODE);
    }
}
