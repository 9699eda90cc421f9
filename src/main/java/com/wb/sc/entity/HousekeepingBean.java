package com.wb.sc.entity;

import java.util.List;

/**
 * Paged list of the user's housekeeping orders (status 0 not dispatched, 1 to pay, 2 done).
 */
public class HousekeepingBean extends BaseBean {

    public int total;
    public List<Item> items;

    public static class Item {
        public String id;
        public String typeName;
        public String serviceTime;
        public String houseDetailInfo;
        /**
         * An int defaults to 0, so an order whose status is never set looks not dispatched.
         */
        public int status;
    }
}
