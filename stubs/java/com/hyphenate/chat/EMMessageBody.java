/* Stand-in for Hyphenate's EMMessageBody: base of the message bodies. */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
