/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a billing service that can't be had
 * here. There is no WeChat app: sendReq takes no payment and answers false (unpaid) unless a test
 * has called answer(true).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private static volatile boolean accepts;

    private WXAPIFactory() {
    }

    /** Whether payment requests are taken; a test's own call. */
    public static void answer(boolean accept) {
        accepts = accept;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return accepts;
            }
        };
    }
}
