/*
 * An empty marker class with no state, so its type alone is meaningful.
 */
package com.wb.sc.event;

public class EventHosuerentalDetailRefresh {
}
