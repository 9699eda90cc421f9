/*
 * Hands a WeChat Pay request to the WeChat app. A WXPayBuilder collects the prepay order's fields,
 * and build wraps them. toWXPayNotSign copies the fields unchanged into a PayReq, sends it, and
 * records in OrderManager whether WeChat took it.
 */
package com.wb.sc.util.pay.wx;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wb.sc.util.pay.OrderManager;

/**
 * Pays through WeChat with a prepay order whose fields the builder sets.
 */
public class WXPayUtils {
    private final WXPayBuilder builder;

    /**
     * Only WXPayBuilder.build creates an instance, so each instance carries a builder.
     */
    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /** Sends the (already signed) pay request to WeChat; says so when WeChat does not take it. */
    public void toWXPayNotSign(Context context, String appId) {
        // The API object is registered with the appId passed in here, while req.appId below comes
        // from the builder.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = builder.appId;
        req.partnerId = builder.partnerId;
        req.prepayId = builder.prepayId;
        req.packageValue = builder.packageValue;
        req.nonceStr = builder.nonceStr;
        req.timeStamp = builder.timeStamp;
        req.sign = builder.sign;
        // sendReq reports only whether the request reached WeChat. OrderManager's entry "2" is
        // therefore true after a sent request and false otherwise, not the payment's own outcome.
        boolean sent = api.sendReq(req);
        OrderManager.setPayResult("2", sent);
        if (!sent) {
            ToastUtils.showShort("支付失败");
        }
    }

    /**
     * The fields are package-private so WXPayUtils can read them directly. Any setter left
     * uncalled leaves its field null in the request, and each setter returns the builder for
     * chaining.
     */
    public static class WXPayBuilder {
        String appId;
        String partnerId;
        String prepayId;
        String packageValue;
        String nonceStr;
        String timeStamp;
        String sign;

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
