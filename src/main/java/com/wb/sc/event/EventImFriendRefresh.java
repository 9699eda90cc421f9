/*
 * An empty marker class carrying no data, so only its type matters.
 */
package com.wb.sc.event;

public  class EventImFriendRefresh {
}
