/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service that can't be had
 * here: payV2 takes no money and answers unpaid (resultStatus "4000", 订单支付失败) unless a test
 * has set another answer with answer(...).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String status = "4000";
    private static volatile String memo = "订单支付失败";

    public PayTask(Activity activity) {
    }

    /** Sets the answer of the next payments (e.g. "9000", "支付成功"); a test's own call. */
    public static void answer(String resultStatus, String resultMemo) {
        status = resultStatus;
        memo = resultMemo;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", status);
        result.put("memo", memo);
        result.put("result", "9000".equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}" : "");
        return result;
    }
}
