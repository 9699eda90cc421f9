package com.wb.sc.event;

/**
 * 描    述：被踢下线
 */
public class EventHasLoginedOnOtherDevice {
}
