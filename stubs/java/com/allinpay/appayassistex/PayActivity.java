/*
 * Stand-in for the Allinpay payment plugin (com.allinpay.appayassistex): the plugin's screen. It
 * returns at once with the "result" JSON {allinpay_pay_res, payAmount, payTime, payOrderId}.
 */
package com.allinpay.appayassistex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject result = new JSONObject();
        try {
            result.put("allinpay_pay_res", "allinpay_pay_fail");
            result.put("payAmount", "");
            result.put("payTime", "");
            result.put("payOrderId", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent().putExtra("result", result.toString()));
        finish();
    }
}
