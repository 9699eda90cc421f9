/* Stand-in for MiPush's MiPushMessage, under the short ProGuard name the app uses: the push service
 * can't be had, so only code that builds one itself hands one out. */
package com.xiaomi.mipush.sdk;

public class j {

    private String content;
    private String alias;
    private String topic;

    public j() {
    }

    public j(String content, String alias, String topic) {
        this.content = content;
        this.alias = alias;
        this.topic = topic;
    }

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

    @Override
    public String toString() {
        return "content={" + content + "}, alias={" + alias + "}, topic={" + topic + "}";
    }
}
