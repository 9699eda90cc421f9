/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a billing service that can't be had
 * here. IWXAPI: the link to the WeChat app.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands the request to WeChat; false when it could not be taken. */
    boolean sendReq(BaseReq req);
}
