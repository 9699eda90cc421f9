/* Stand-in for Hyphenate's HyphenateException: the checked error EMMessage.getStringAttribute
 * throws for a missing attribute. */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
