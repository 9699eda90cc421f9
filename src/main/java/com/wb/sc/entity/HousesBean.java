package com.wb.sc.entity;

import java.util.List;

/**
 * The user's houses in a community (GET .../users/{id}/houses?communityId=).
 */
public class HousesBean extends BaseBean {

    /**
     * Null when the answer has no items; check before iterating.
     */
    public List<Item> items;

    public static class Item {
        public String id;
        public String detailInfo;
        public String communityId;
    }
}
