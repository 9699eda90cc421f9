/*
 * Read-only data for one carpool. The top level describes the trip and its creator, requests.items
 * lists the rides other users asked for or offered, and paymentOrders lists orders between payer
 * and payee ids. Prices, seat counts, times and coordinates all arrive as strings, so callers must
 * parse them before doing arithmetic. Keys Gson does not find stay null, and the int codes stay 0,
 * which matches no listed type or status.
 */
package com.wb.sc.entity;

import java.util.List;

/**
 * One carpool as GET carSharings/{id} answers it: the trip (type 1 published by a driver, 2 by a passenger;
 * status 1 publishing, 2 partners fixed, 3 done), its creator, the requests made on it and their payment
 * orders. Filled by Gson, so field names are the JSON keys.
 */
public class CarpoolDetailBean extends BaseBean {
    private String id;
    /**
     * creatorId is the bare id; creatorProfile below carries the same creator's name, mobile,
     * avatar path and label.
     */
    private String creatorId;
    private int type;
    private int status;
    private Profile creatorProfile;
    /**
     * contacts is plain text, while defaultContacts holds a separate name, imUserName and mobile;
     * they are different JSON keys and nothing here links them.
     */
    private String contacts;
    private String carNumber;
    private String carBrand;
    private String startPosition;
    private String endPosition;
    /**
     * referencePrice and price are distinct keys, both kept as text, so parse them before
     * comparing or summing.
     */
    private String referencePrice;
    private String price;
    private String costTime;
    private String date;
    /**
     * Seat and people counts are strings too; Integer.parseInt throws NumberFormatException on
     * empty or non-numeric text.
     */
    private String leftSeatNumber;
    private String numberOfPeople;
    private String comments;
    private String startPositionCoordinate;
    private String endPositionCoordinate;
    private Contacts defaultContacts;
    private Company company;
    /**
     * Mirrors the JSON nesting: an object wrapping items rather than a list, reached through
     * getRequests().getItems().
     */
    private Requests requests;
    private List<PaymentOrders> paymentOrders;

    public String getId() { return id; }
    public String getCreatorId() { return creatorId; }
    public int getType() { return type; }
    public int getStatus() { return status; }
    public Profile getCreatorProfile() { return creatorProfile; }
    public String getContacts() { return contacts; }
    public String getCarNumber() { return carNumber; }
    public String getCarBrand() { return carBrand; }
    public String getStartPosition() { return startPosition; }
    public String getEndPosition() { return endPosition; }
    public String getReferencePrice() { return referencePrice; }
    public String getPrice() { return price; }
    public String getCostTime() { return costTime; }
    public String getDate() { return date; }
    public String getLeftSeatNumber() { return leftSeatNumber; }
    public String getNumberOfPeople() { return numberOfPeople; }
    public String getComments() { return comments; }
    /** "lat,lng", or null. */
    public String getStartPositionCoordinate() { return startPositionCoordinate; }
    public String getEndPositionCoordinate() { return endPositionCoordinate; }
    public Contacts getDefaultContacts() { return defaultContacts; }
    public Company getCompany() { return company; }
    public Requests getRequests() { return requests; }
    public List<PaymentOrders> getPaymentOrders() { return paymentOrders; }

    /**
     * One shape serves both creatorProfile and each request's requesterProfile.
     */
    public static class Profile extends BaseBean {
        private String id;
        private String name;
        private String imUserName;
        private String mobile;
        private String absoluteLogoPath;
        private String label;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getImUserName() { return imUserName; }
        public String getMobile() { return mobile; }
        public String getAbsoluteLogoPath() { return absoluteLogoPath; }
        public String getLabel() { return label; }
    }

    public static class Contacts extends BaseBean {
        private String name;
        private String imUserName;
        private String mobile;

        public String getName() { return name; }
        public String getImUserName() { return imUserName; }
        public String getMobile() { return mobile; }
    }

    public static class Company extends BaseBean {
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }

    public static class Requests extends BaseBean {
        private List<Item> items;

        public List<Item> getItems() { return items; }

        /** A ride asked of a driver or offered to a passenger; status 2 billable, 3 billed, 9 paid. */
        public static class Item extends BaseBean {
            private String id;
            private int status;
            /**
             * userId is the requester's id; requesterProfile carries their details.
             */
            private String userId;
            private Profile requesterProfile;
            private String contacts;
            private String money;
            private String carBrand;
            private String carNumber;
            private String createTime;
            private String numberOfPeople;
            private String startPosition;
            private String endPosition;
            private String costTime;
            private String referencePrice;
            private String startPositionCoordinate;
            private String endPositionCoordinate;
            /**
             * An int flag kept as received, which stays 0 when the key is absent.
             */
            private int isCompanyRequest;

            public String getId() { return id; }
            public int getStatus() { return status; }
            public String getUserId() { return userId; }
            public Profile getRequesterProfile() { return requesterProfile; }
            public String getContacts() { return contacts; }
            public String getMoney() { return money; }
            public String getCarBrand() { return carBrand; }
            public String getCarNumber() { return carNumber; }
            public String getCreateTime() { return createTime; }
            public String getNumberOfPeople() { return numberOfPeople; }
            public String getStartPosition() { return startPosition; }
            public String getEndPosition() { return endPosition; }
            public String getCostTime() { return costTime; }
            public String getReferencePrice() { return referencePrice; }
            public String getStartPositionCoordinate() { return startPositionCoordinate; }
            public String getEndPositionCoordinate() { return endPositionCoordinate; }
            public int getIsCompanyRequest() { return isCompanyRequest; }
        }
    }

    /** A payment order of the trip; status 0 pending, 1 paid. */
    public static class PaymentOrders extends BaseBean {
        private String id;
        private String payerId;
        private String payeeId;
        private int status;
        /**
         * bizType is an int code with no values defined in this class; money is text, like the
         * trip's prices.
         */
        private int bizType;
        private String money;

        public String getId() { return id; }
        public String getPayerId() { return payerId; }
        public String getPayeeId() { return payeeId; }
        public int getStatus() { return status; }
        public int getBizType() { return bizType; }
        public String getMoney() { return money; }
    }
}
