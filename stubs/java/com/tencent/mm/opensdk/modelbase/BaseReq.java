/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a billing service that can't be had
 * here. BaseReq: a request sent to the WeChat app.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
