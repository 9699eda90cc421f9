/*
 * Models one rental listing as read-only data. The house facts are split across House, HouseDetail
 * and Community, and the people are held as Publisher objects. The listing's own fields give the
 * rents, duration, renovation, viewing time, description and image addresses. Applications sit in
 * answers, and each applicant is again a Publisher; rent orders sit in paymentOrders with payer
 * and payee ids. company and companyDefaultContacts describe a company and its contact person
 * beside the publisher.
 */
package com.wb.sc.entity;

import java.util.List;

/**
 * One rental listing as GET houseRentals/{id} answers it (status 0 published, 1 renter fixed, 2 finished):
 * the house, its publisher or proxying company, the applications (answers) and the rent orders. Filled by
 * Gson; an Answers.Item also travels as JSON in an Intent extra.
 */
public class HouserentalDetailBean extends BaseBean {
    private String id;
    /**
     * An int, so a missing status reads as 0, the published state.
     */
    private int status;
    private Publisher publisher;
    private Answers answers;
    private List<PaymentOrder> paymentOrders;
    /**
     * Primitive boolean, so it is false when absent from the response.
     */
    private boolean companyProxy;
    /**
     * Image addresses as sent; null when the response omits them.
     */
    private List<String> absoluteHouseRentalImages;
    private String rent;
    private String confirmRent;
    private String duration;
    private String renovation;
    private String openHomeTime;
    private String description;
    private House house;
    /**
     * Typed as Publisher, so the company contact offers the same id, name, logo, IM name and
     * mobile getters as the publisher.
     */
    private Publisher companyDefaultContacts;
    private Company company;
    private HouseDetail houseDetail;
    private Community community;

    public String getId() { return id; }
    public int getStatus() { return status; }
    public Publisher getPublisher() { return publisher; }
    public Answers getAnswers() { return answers; }
    public List<PaymentOrder> getPaymentOrders() { return paymentOrders; }
    public boolean getCompanyProxy() { return companyProxy; }
    public List<String> getAbsoluteHouseRentalImages() { return absoluteHouseRentalImages; }
    public String getRent() { return rent; }
    public String getConfirmRent() { return confirmRent; }
    public String getDuration() { return duration; }
    public String getRenovation() { return renovation; }
    public String getOpenHomeTime() { return openHomeTime; }
    public String getDescription() { return description; }
    public House getHouse() { return house; }
    public Publisher getCompanyDefaultContacts() { return companyDefaultContacts; }
    public Company getCompany() { return company; }
    public HouseDetail getHouseDetail() { return houseDetail; }
    public Community getCommunity() { return community; }

    public static class Publisher extends BaseBean {
        private String id;
        private String name;
        private String absoluteLogoPath;
        private String imUserName;
        private String mobile;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getAbsoluteLogoPath() { return absoluteLogoPath; }
        public String getImUserName() { return imUserName; }
        public String getMobile() { return mobile; }
    }

    /**
     * Wraps the applications with an empty flag that the server sends beside the items list; empty
     * is not derived from items, so read both as sent.
     */
    public static class Answers extends BaseBean {
        private boolean empty;
        private List<Item> items;

        public boolean getEmpty() { return empty; }
        public List<Item> getItems() { return items; }

        /** One application: the applicant (answer) and the rent, months and contact asked for. */
        public static class Item extends BaseBean {
            private String id;
            /**
             * The applicant, typed as Publisher like the listing's publisher, so an applicant's IM
             * name and mobile are read the same way.
             */
            private Publisher answer;
            private String contacts;
            private String contactNumber;
            /**
             * The rent and duration this applicant asks for, separate from the listing's own rent
             * and duration.
             */
            private String rent;
            private String duration;
            private String createTime;

            public String getId() { return id; }
            public Publisher getAnswer() { return answer; }
            public String getContacts() { return contacts; }
            public String getContactNumber() { return contactNumber; }
            public String getRent() { return rent; }
            public String getDuration() { return duration; }
            public String getCreateTime() { return createTime; }
        }
    }

    /** A rent order; status 0 unpaid. */
    public static class PaymentOrder extends BaseBean {
        private String id;
        /**
         * payerId and payeeId are ids as strings; comparing them with a user's id tells which side
         * of the order that user is on.
         */
        private String payerId;
        private String payeeId;
        private String title;
        private String money;
        /**
         * An int, so a missing status reads as 0, unpaid.
         */
        private int status;

        public String getId() { return id; }
        public String getPayerId() { return payerId; }
        public String getPayeeId() { return payeeId; }
        public String getTitle() { return title; }
        public String getMoney() { return money; }
        public int getStatus() { return status; }
    }

    public static class House extends BaseBean {
        private String houseType;
        private String area;
        private String orientation;
        private String floor;

        public String getHouseType() { return houseType; }
        public String getArea() { return area; }
        public String getOrientation() { return orientation; }
        public String getFloor() { return floor; }
    }

    public static class Company extends BaseBean {
        private String name;

        public String getName() { return name; }
    }

    public static class HouseDetail extends BaseBean {
        private String detailInfo;

        public String getDetailInfo() { return detailInfo; }
    }

    /**
     * poi is kept as a string as sent; nothing here parses it.
     */
    public static class Community extends BaseBean {
        private String poi;

        public String getPoi() { return poi; }
    }
}
