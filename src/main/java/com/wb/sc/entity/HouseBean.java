/*
 * Holds the user's bound houses as a list of Items. Each Item gives a house's place (building,
 * unit, floor, house number), its layout, area and orientation, its community name, and the user's
 * relation to it. Every value except type is kept as text, so numbers such as area must be parsed
 * before use.
 */
package com.wb.sc.entity;

import java.util.List;

/**
 * The houses the user has bound in a community.
 */
public class HouseBean extends BaseBean {
    private List<Item> items;

    /**
     * Despite the singular name, this returns the whole items list.
     */
    public List<Item> getItem() {
        return items;
    }

    /**
     * One house; type is the user's relation to it: 1 tenant (租客), 2 owner (业主).
     */
    public static class Item {
        private String id;
        private String buildingNumber;
        private String unitNumber;
        private String floor;
        private String houseNumber;
        private String houseType;
        private String area;
        private String orientation;
        /**
         * The only int field. Gson leaves it 0 when the key is absent, and 0 matches neither
         * listed relation.
         */
        private int type;
        private String communityName;
        /**
         * Arrives as its own key alongside the separate building, unit, floor and house-number
         * fields; nothing here builds one from the others.
         */
        private String detailInfo;

        public String getId() {
            return id;
        }

        public String getBuildingNumber() {
            return buildingNumber;
        }

        public String getUnitNumber() {
            return unitNumber;
        }

        public String getFloor() {
            return floor;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getHouseType() {
            return houseType;
        }

        public String getArea() {
            return area;
        }

        public String getOrientation() {
            return orientation;
        }

        public int getType() {
            return type;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getDetailInfo() {
            return detailInfo;
        }
    }
}
