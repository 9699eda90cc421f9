/*
 * Starts PaySelectActivity with the payment order id, amount and description the page sends, and
 * marks the launch as coming from H5.
 */
package com.wb.sc.webview.jsbridge.plugin;

import android.app.Activity;
import android.content.Intent;

import com.wb.sc.activity.pay.PaySelectActivity;
import com.wb.sc.webview.jsbridge.WVJBWebViewClient;

import org.json.JSONObject;

public class PaymentPlugin extends BaseBridgePlugin{
	public PaymentPlugin(Activity activity) {
		super(activity);
	}

	@Override
	public String name() {
		return "PaymentPlugin";
	}

	@Override
	protected void doRequest(JSONObject object, final WVJBWebViewClient.WVJBResponseCallback callback) {
		if (object == null) {
			return;
		}
		String paymentOrderId, amount, desc;
		// optString returns an empty string for a missing key, so the payment screen still opens
		// when fields are absent; amount stays text.
		paymentOrderId= object.optString("paymentOrderId");
		amount = object.optString("amount");
		desc = object.optString("desc");
		Intent intent = new Intent(getCurrentActivity(), PaySelectActivity.class);
		intent.putExtra("paymentOrderId",paymentOrderId);
		intent.putExtra("amount",amount);
		intent.putExtra("desc",desc);
		// isFromH5 is an int extra with value 1, so the receiving activity must read it as an int.
		intent.putExtra("isFromH5",1);
		getCurrentActivity().startActivity(intent);
	}
}
