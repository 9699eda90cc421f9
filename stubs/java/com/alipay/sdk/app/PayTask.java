/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service that can't be had
 * here: payV2 takes no money and answers unpaid (resultStatus "4000") unless a test has set another
 * status with answer(...).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String status = "4000";

    public PayTask(Activity activity) {
    }

    /** Sets the resultStatus of the next payments; a test's own call. */
    public static void answer(String resultStatus) {
        status = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // The map holds only resultStatus; Alipay's payV2 also returns result and memo.
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", status);
        return result;
    }
}
