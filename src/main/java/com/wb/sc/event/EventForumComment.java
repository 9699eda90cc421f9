/*
 * An empty marker class that carries no data, so only its type means anything.
 */
package com.wb.sc.event;

public class EventForumComment {
}
