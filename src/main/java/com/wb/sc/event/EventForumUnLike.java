/*
 * An empty marker class holding no data, so only its type matters.
 */
package com.wb.sc.event;

public class EventForumUnLike {
}
