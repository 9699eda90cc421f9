/* Stand-in for MiPush's MiPushMessage: the push service can't be had, so none is ever handed out. */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private String content;
    private String alias;
    private String topic;

    public String getContent() {
        return content;
    }

    public String getAlias() {
        return alias;
    }

    public String getTopic() {
        return topic;
    }
}
