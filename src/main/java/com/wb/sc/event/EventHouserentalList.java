/*
 * An empty marker class with no fields, so its type is its whole meaning.
 */
package com.wb.sc.event;

public  class EventHouserentalList {
}
