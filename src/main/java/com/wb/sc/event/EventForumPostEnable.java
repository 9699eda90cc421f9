/*
 * Carries one boolean flag that only the constructor sets here, read back through isEnable.
 */
package com.wb.sc.event;

import com.wb.sc.entity.BaseBean;

public class EventForumPostEnable extends BaseBean {

    boolean enable ;

    public EventForumPostEnable(boolean enable){
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
