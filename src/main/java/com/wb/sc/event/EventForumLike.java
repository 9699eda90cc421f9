/*
 * An empty marker class with no fields, so only its type carries meaning.
 */
package com.wb.sc.event;

public class EventForumLike {
}
