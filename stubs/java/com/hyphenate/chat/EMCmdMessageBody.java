/* Stand-in for Hyphenate's EMCmdMessageBody: a command message body that gives its action. */
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {

    private String action;

    private EMCmdMessageBody() {
    }

    public String action() {
        return action;
    }
}
