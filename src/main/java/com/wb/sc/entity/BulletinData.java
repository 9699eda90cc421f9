/*
 * Read-only holder filled from the server response. When total exceeds the size of items, further
 * pages remain.
 */
package com.wb.sc.entity;

import java.util.List;

/**
 * A page of notices: the total on the server and this page's items.
 */
public class BulletinData extends BaseBean {
    private int total;
    /**
     * Holds only the current page, so its size is at most total.
     */
    private List<Items> items;

    public int getTotal() {
        return total;
    }

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private String id;
        private String title;
        /**
         * Kept as the text the server sent; it is not parsed into a date here.
         */
        private String createTime;
        private String absoluteLogoPath;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAbsoluteLogoPath() {
            return absoluteLogoPath;
        }
    }
}
