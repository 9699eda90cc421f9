package com.wb.sc.event;

/**
 * Posted by the web container's title bar plugin; carries the back target an H5 page gives its container.
 */
public class EventWebViewBack {
    /**
     * Public and unchecked: the constructor stores any string, null included.
     */
    public String data;

    public EventWebViewBack(String data) {
        this.data = data;
    }
}
