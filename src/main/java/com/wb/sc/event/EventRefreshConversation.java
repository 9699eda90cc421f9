/*
 * An empty marker class with no state, so its type alone carries meaning.
 */
package com.wb.sc.event;

public  class EventRefreshConversation {
}
