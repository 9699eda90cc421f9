/*
 * Holds one page of the rental list: the total as the server sends it, and the items of this page,
 * each a listing summary. Every listing field is kept as a string, rent and area included, so any
 * arithmetic on them needs parsing first.
 */
package com.wb.sc.entity;

import java.util.List;

/**
 * Paged list of rental listings (a community's, or the user's own).
 */
public class HouseRentalsBean extends BaseBean {

    /**
     * Taken from the response and never computed from items.
     */
    private int total;
    private List<Item> items;

    public int getTotal() {
        return total;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * Static nested, so a parser can build it without an enclosing HouseRentalsBean; each getter
     * returns its field unchanged, and null where the response lacked it.
     */
    public static class Item {
        private String id;
        private String mainImagePath;
        private String houseType;
        private String floor;
        private String area;
        private String renovation;
        private String rent;
        private String confirmRent;
        private String createTime;
        private String houseDetailInfo;

        public String getId() {
            return id;
        }

        public String getMainImagePath() {
            return mainImagePath;
        }

        public String getHouseType() {
            return houseType;
        }

        public String getFloor() {
            return floor;
        }

        public String getArea() {
            return area;
        }

        public String getRenovation() {
            return renovation;
        }

        public String getRent() {
            return rent;
        }

        public String getConfirmRent() {
            return confirmRent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHouseDetailInfo() {
            return houseDetailInfo;
        }
    }
}
