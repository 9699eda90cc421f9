/*
 * Holds one page of the carpool list. total is the server-wide count and items holds only this
 * page's trips, each with just the fields a list row shows.
 */
package com.wb.sc.entity;

import java.util.List;

/**
 * Paged list of carpools (GET .../carSharings?type=&limit=&offset=).
 */
public class CarpoolListBean extends BaseBean {

    private int total;
    private List<Item> items;

    public int getTotal() {
        return total;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * A trimmed trip; its id is the value that goes into the carSharings/{id} path
     * CarpoolDetailBean is read from.
     */
    public static class Item {
        /**
         * type: 1 published by a car owner, 2 by a passenger; status: 1 waiting, 2 under way, 3 done
         */
        private String id;
        private String startPosition;
        private String endPosition;
        /**
         * Kept as text as received; it is not parsed here.
         */
        private String date;
        private int type;
        private int status;
        /**
         * Seat and people counts are strings, so they must be parsed before any arithmetic.
         */
        private String leftSeatNumber;
        private String numberOfPeople;

        public String getId() {
            return id;
        }

        public String getStartPosition() {
            return startPosition;
        }

        public String getEndPosition() {
            return endPosition;
        }

        public String getDate() {
            return date;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getLeftSeatNumber() {
            return leftSeatNumber;
        }

        public String getNumberOfPeople() {
            return numberOfPeople;
        }
    }
}
