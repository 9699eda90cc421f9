/*
 * An empty marker class that holds no data, so its type alone matters.
 */
package com.wb.sc.event;

public class EventWebViewReload {
}
