package com.wb.sc.event;

/**
 * Posted by the web container's title bar plugin; carries the phone number to dial.
 */
public class EventCallPhone {
    /**
     * Public and unchecked: the constructor takes any string, null included.
     */
    public String data;

    public EventCallPhone(String data) {
        this.data = data;
    }
}
