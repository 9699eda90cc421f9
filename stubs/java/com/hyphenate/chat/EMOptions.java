/* Stand-in for Hyphenate's EMOptions: the options the app hands to EaseUI.init; the chat server
 * can't be had, so it holds no settings. */
package com.hyphenate.chat;

public class EMOptions {
}
