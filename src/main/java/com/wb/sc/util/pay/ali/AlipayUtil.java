package com.wb.sc.util.pay.ali;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.wb.sc.util.pay.OrderManager;

import java.util.Map;

/**
 * Pays through Alipay: the SDK call runs on its own thread and its answer is sent to the handler as
 * a message with what 1 and the answer map as obj.
 */
public class AlipayUtil {
    public static final int SDK_PAY_FLAG = 1;

    public static void payV2(final Activity activity, final Handler handler, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 waits until the Alipay screen is done, so it runs off the main thread.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Recorded before the message is sent, so a handler that asks OrderManager already
                // finds it.
                OrderManager.setPayResult("1", "9000".equals(result.get("resultStatus")));
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The handler runs the message on its own looper's thread.
                handler.sendMessage(msg);
            }
        }).start();
    }
}
