/* Stand-in for Hyphenate's EMMessage: the chat server can't be had, so no message ever arrives from
 * it; a message gives its body and attributes. getStringAttribute(String) throws, as the SDK does,
 * when the attribute is missing. */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    private EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();

    private EMMessage() {
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (!(value instanceof String)) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return (String) value;
    }
}
