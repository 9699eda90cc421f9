/*
 * Carries a list of URL strings; the constructor and setter keep the list passed in, and the
 * getter returns that same reference, so all holders share one list.
 */
package com.wb.sc.event;

import java.util.ArrayList;

public class EventUploadHouserentalPic {
    ArrayList<String> uploadFileUrls;

    public EventUploadHouserentalPic(ArrayList<String> uploadFileUrls){
        this.uploadFileUrls = uploadFileUrls;
    }

    public ArrayList<String> getUploadFileUrls() {
        return uploadFileUrls;
    }

    public void setUploadFileUrls(ArrayList<String> uploadFileUrls) {
        this.uploadFileUrls = uploadFileUrls;
    }
}
