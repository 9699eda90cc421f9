/* Stand-in for MiPush's MiPushMessage, under the short ProGuard name the app uses: the push service
 * can't be had, so none is ever handed out. */
package com.xiaomi.mipush.sdk;

public class j {

    private String content;
    private String alias;
    private String topic;

    /** getContent. */
    public String c() {
        return content;
    }

    /** getAlias. */
    public String d() {
        return alias;
    }

    /** getTopic. */
    public String e() {
        return topic;
    }
}
