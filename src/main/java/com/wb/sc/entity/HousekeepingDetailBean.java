/*
 * Models one housekeeping order as read-only data: every getter returns its field as the response
 * set it. The order itself carries the service type, the time, the price, the contact, the address
 * text, and the company's reply and price. Nested beans hold the payment order, the assign
 * history, the company and its default contact.
 */
package com.wb.sc.entity;

import java.util.List;

/**
 * One housekeeping order as GET housekeepings/{id} answers it (status 0 not assigned, 1 to pay, 2 done), with
 * the company that serves it, its assign logs and its payment order. Filled by Gson.
 */
public class HousekeepingDetailBean extends BaseBean {
    private String id;
    /**
     * An int, so a response without status reads as 0, the same as an order that is not assigned.
     */
    private int status;
    private String typeName;
    private String serviceTime;
    /**
     * price and companyPrice are separate strings; nothing here relates them or converts them.
     */
    private String price;
    private String contacts;
    private String contactNumber;
    private String houseDetailInfo;
    private String description;
    private String companyReply;
    private String companyPrice;
    /**
     * Null when the response has no payment order, so check it before reading money.
     */
    private PaymentOrder paymentOrder;
    /**
     * Null rather than empty when the response omits the list.
     */
    private List<AssignLogs> assignLogs;
    /**
     * Same Person type as the assign log parties, giving name, mobile and IM user name.
     */
    private Person companyDefaultContacts;
    private Company company;

    public String getId() { return id; }
    public int getStatus() { return status; }
    public String getTypeName() { return typeName; }
    public String getServiceTime() { return serviceTime; }
    public String getPrice() { return price; }
    public String getContacts() { return contacts; }
    public String getContactNumber() { return contactNumber; }
    public String getHouseDetailInfo() { return houseDetailInfo; }
    public String getDescription() { return description; }
    public String getCompanyReply() { return companyReply; }
    public String getCompanyPrice() { return companyPrice; }
    public PaymentOrder getPaymentOrder() { return paymentOrder; }
    public List<AssignLogs> getAssignLogs() { return assignLogs; }
    public Person getCompanyDefaultContacts() { return companyDefaultContacts; }
    public Company getCompany() { return company; }

    /**
     * Like the outer bean, the nested beans extend BaseBean; money is a string as sent.
     */
    public static class PaymentOrder extends BaseBean {
        private String id;
        private String money;
        private String bizTypeName;

        public String getId() { return id; }
        public String getMoney() { return money; }
        public String getBizTypeName() { return bizTypeName; }
    }

    /** Who assigned the order (a company contact) to whom (the worker), and when. */
    public static class AssignLogs extends BaseBean {
        private Person assigner;
        private Person assignee;
        private String createTime;

        public Person getAssigner() { return assigner; }
        public Person getAssignee() { return assignee; }
        public String getCreateTime() { return createTime; }
    }

    public static class Person extends BaseBean {
        private String name;
        private String mobile;
        private String imUserName;

        public String getName() { return name; }
        public String getMobile() { return mobile; }
        public String getImUserName() { return imUserName; }
    }

    public static class Company extends BaseBean {
        private String name;
        private String type;

        public String getName() { return name; }
        public String getType() { return type; }
    }
}
