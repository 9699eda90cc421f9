/* Stand-in for MiPush's MiPushCommandMessage, under the short ProGuard name the app uses: the push
 * service can't be had, so none is ever handed out. */
package com.xiaomi.mipush.sdk;

import java.util.List;

public class i {

    private String command;
    private List<String> commandArguments;
    private long resultCode;
    private String reason;

    /** getCommand. */
    public String a() {
        return command;
    }

    /** getCommandArguments. */
    public List<String> b() {
        return commandArguments;
    }

    /** getResultCode. */
    public long c() {
        return resultCode;
    }

    /** getReason. */
    public String d() {
        return reason;
    }
}
