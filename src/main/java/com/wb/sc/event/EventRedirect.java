package com.wb.sc.event;

/**
 * Posted by the web container's title bar plugin; carries the address the web container opens.
 */
public class EventRedirect {
    /**
     * Public and unchecked: the constructor stores any string, null included.
     */
    public String data;

    public EventRedirect(String data) {
        this.data = data;
    }
}
