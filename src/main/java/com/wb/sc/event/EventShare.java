/*
 * Holds one public string, data, which getPhone and setPhone read and overwrite directly.
 */
package com.wb.sc.event;

public class EventShare {
    public EventShare(String data) {
        this.data = data;
    }

    public String data;


    public String getPhone() {
        return data;
    }

    public void setPhone(String data) {
        this.data = data;
    }
}
