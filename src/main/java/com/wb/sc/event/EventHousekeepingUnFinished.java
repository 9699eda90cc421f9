/*
 * An empty marker class that holds nothing, so only its type means anything.
 */
package com.wb.sc.event;

public  class EventHousekeepingUnFinished {
}
