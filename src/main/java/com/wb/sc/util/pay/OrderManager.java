package com.wb.sc.util.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * Order information for the pay services (Alipay "1", WeChat "2", Allinpay "0") and the result of
 * the last payment through each of them.
 */
public class OrderManager {

    public interface OrderInterface {
        void getOrderInfoSuccess(String orderInfo);

        void getOrderInfoFail(String msg);
    }

    public interface PayInterface {
        void getPayResultSuccess(String payResult);

        void getPayResultFail(String msg);
    }

    /** payType -> whether the last payment of that service was paid. */
    private static final Map<String, Boolean> results = new HashMap<>();

    /** The order information handed to the pay service of payType. */
    public static void getOrderInfo(String payType, OrderInterface orderInterface) {
        // Only null is turned away; any other payType gets order information.
        if (payType == null) {
            orderInterface.getOrderInfoFail("未知的支付方式");
            return;
        }
        // out_trade_no is the current time in milliseconds, so two calls in the same millisecond
        // give the same number.
        orderInterface.getOrderInfoSuccess("pay_type=" + payType + "&out_trade_no=" + System.currentTimeMillis());
    }

    /** Reports the result of the last payment made through payType. */
    public static void getPayResult(String payType, PayInterface payInterface) {
        Boolean paid;
        // Locked because AlipayUtil writes the map from its own thread.
        synchronized (results) {
            paid = results.get(payType);
        }
        // The callback runs on the caller's thread, outside the lock.
        if (paid != null && paid) {
            payInterface.getPayResultSuccess(payType);
        } else {
            // No entry gives "没有支付记录"; an entry of false gives "未支付".
            payInterface.getPayResultFail(paid == null ? "没有支付记录" : "未支付");
        }
    }

    /** Called by the pay utils with the answer of their service. */
    public static void setPayResult(String payType, boolean paid) {
        synchronized (results) {
            results.put(payType, paid);
        }
    }
}
