/*
 * An empty marker class without fields, so its type alone carries meaning.
 */
package com.wb.sc.event;

public class EventForumRefresh {
}
