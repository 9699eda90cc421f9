/* Stand-in for Hyphenate's EMMessage: the chat server can't be had, so no message ever arrives from
 * it and none has a body or attributes. */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMMessage {

    private EMMessage() {
    }

    public EMMessageBody getBody() {
        return null;
    }

    public String getStringAttribute(String key) throws HyphenateException {
        throw new HyphenateException(key);
    }
}
