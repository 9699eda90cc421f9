/*
 * Opens the phone dialer with the number the page sends. It reads phoneNumber from the request and
 * starts an ACTION_DIAL intent, so the user still places the call from the dialer.
 */
package com.wb.sc.webview.jsbridge.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.wb.sc.webview.jsbridge.WVJBWebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class CallPlugin extends BaseBridgePlugin{

	public CallPlugin(Activity activity) {
		super(activity);
	}

	@Override
	public String name() {
		return "CallPlugin";
	}

	/**
	 * Holds the number from the latest request; call() and showCallDialog() both read it.
	 */
	String phoneNumber;

	@Override
	protected void doRequest(JSONObject object, WVJBWebViewClient.WVJBResponseCallback callback) {
		if (object == null) {
			return;
		}
		try {
			// A missing phoneNumber key throws JSONException; the exception is only printed and no
			// dialer opens.
			phoneNumber=object.getString("phoneNumber");
			// doRequest already runs on the UI thread, so runOnUiThread runs call() at once.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					call();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示拨打电话弹框
	 */
	private void showCallDialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(activity);
		builder.setMessage("拨打电话："+phoneNumber);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				call();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog dialog=builder.create();
		dialog.show();
	}

	private void call(){
		// For example, phoneNumber 12345 gives the URI tel:12345; ACTION_DIAL only fills in the
		// dialer and needs no call permission.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNumber));
		// NEW_TASK lets the start succeed even if ActivityUtils launches it from a context that is
		// not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityUtils.startActivity(intent);
	}


}
