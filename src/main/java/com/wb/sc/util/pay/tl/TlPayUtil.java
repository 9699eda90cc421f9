package com.wb.sc.util.pay.tl;

import android.app.Activity;

import com.allinpay.appayassistex.APPayAssistEx;

/**
 * Pays through the Allinpay plugin, which answers in onActivityResult for request 1356.
 */
public class TlPayUtil {

    public static void startPay(Activity activity, String payData) {
        // The activity passed here gets the plugin's answer, so it has to forward
        // onActivityResult.
        APPayAssistEx.startPay(activity, payData, APPayAssistEx.MODE_PRODUCT);
    }
}
