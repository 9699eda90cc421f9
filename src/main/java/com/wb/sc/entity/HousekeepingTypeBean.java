package com.wb.sc.entity;

import java.util.List;

/**
 * The housekeeping services a community offers (GET .../communities/{id}/housekeepingConfigs).
 */
public class HousekeepingTypeBean extends BaseBean {

    /**
     * Null if the answer has no items; the getter hands out this same list, so removals change the
     * bean.
     */
    private List<Item> items;

    /**
     * The list Gson filled (an ArrayList), so callers may remove from it.
     */
    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private String bizTypeConfigId;
        private String bizTypeConfigName;
        private String companyId;
        /**
         * A string as received; parse before adding or comparing.
         */
        private String price;
        private String description;

        public String getBizTypeConfigId() {
            return bizTypeConfigId;
        }

        public String getBizTypeConfigName() {
            return bizTypeConfigName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }
    }
}
