/*
 * Holds the full detail of one payment order. It keeps the order's scalar fields, a payer user
 * record, and two payee records, one for a user and one for a company, and the company record
 * carries its own nested city. Every field is public and mutable and there is no logic, so callers
 * read and write the fields directly. The field names match the keys in the sample record in the
 * class comment. Money and createTime are kept as text, so any arithmetic or date handling falls
 * to callers.
 */
package com.wb.sc.entity;

public class OrderDetailBean extends BaseBean {

    /**
     * id : F7b5720ed-ad26-47f9-88e3-2f79c8276932
     * payerId : M5cc5d55e-a426-4046-83c2-be5878607f09
     * userPayer : {"id":"M5cc5d55e-a426-4046-83c2-be5878607f09","type":2,"platform":1,"mobile":"","name":"","nickName":"","imUserName":"FWE-Android-M5cc5d55e-a426-4046-83c2-be5878607f09"}
     * userPayerHouseDetailInfo :
     * payeeId : M8b073df8-b4b5-46c2-8c1f-13b27c58d588
     * userPayee : {"id":"M8b073df8-b4b5-46c2-8c1f-13b27c58d588","type":3,"platform":1,"mobile":"","email":"","name":"","nickName":"","imUserName":"FWE-Android-M8b073df8-b4b5-46c2-8c1f-13b27c58d588","label":null,"sex":1,"birthday":null,"logoPath":null,"absoluteLogoPath":null}
     * userPayeeHouseDetailInfo :
     * communityId : null
     * companyPayee : null
     * creatorUserId : M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae
     * createTime : 2018-09-10 14:23:33
     * money : 0.02
     * bizId : 0b8bb8bd-f97a-4b51-b662-9e295772fda6
     * bizType : 1
     * bizTypeName : 生活缴费
     * title : 1吨
     * status : 2
     * paymentMode : 2
     * checkStatus : 1
     * receiptStatus : 1
     * payStatus : 2
     */

    public String id;
    public String payerId;
    /**
     * payerType is not in the sample record, and an int field that nothing sets stays 0.
     */
    public int payerType;
    public UserPayer userPayer;
    /**
     * Typed as a String; the sample shows this value empty.
     */
    public String userPayerHouseDetailInfo;
    public String payeeId;
    public int payeeType;
    public UserPayee userPayee;
    /**
     * The sample fills userPayee and leaves companyPayee null, so check for null on whichever
     * payee record is read.
     */
    public CompanyPayee companyPayee;
    public String userPayeeHouseDetailInfo;
    public String communityId;
    public String creatorUserId;
    public String createTime;
    /**
     * Money is decimal text such as 0.02 rather than a number, so no float rounding happens while
     * it is held here.
     */
    public String money;
    public String bizId;
    /**
     * In the sample, bizType 1 comes with the same name that PayType.BILL holds for index 1, and
     * bizTypeName carries that text alongside the number.
     */
    public int bizType;
    public String bizTypeName;
    public String title;
    /**
     * The status codes are raw ints with no enum in this class; a key that nothing sets reads 0.
     */
    public int status;
    public int paymentMode;
    public int checkStatus;
    public int receiptStatus;
    public int payStatus;

    /**
     * Payer user record: a subset of UserPayee, without email, label, sex, birthday or the logo
     * paths.
     */
    public static class UserPayer {
        /**
         * id : M5cc5d55e-a426-4046-83c2-be5878607f09
         * type : 2
         * platform : 1
         * mobile :
         * name :
         * nickName :
         * imUserName : FWE-Android-M5cc5d55e-a426-4046-83c2-be5878607f09
         */

        public String id;
        public int type;
        public int platform;
        public String mobile;
        public String name;
        public String nickName;
        public String imUserName;
    }

    /**
     * Payee user record. sex is an int, so it reads 0 when unset, while birthday and the logo
     * paths stay null.
     */
    public static class UserPayee {
        /**
         * id : M8b073df8-b4b5-46c2-8c1f-13b27c58d588
         * type : 3
         * platform : 1
         * mobile :
         * email :
         * name :
         * nickName :
         * imUserName : FWE-Android-M8b073df8-b4b5-46c2-8c1f-13b27c58d588
         * label : null
         * sex : 1
         * birthday : null
         * logoPath : null
         * absoluteLogoPath : null
         */

        public String id;
        public int type;
        public int platform;
        public String mobile;
        public String email;
        public String name;
        public String nickName;
        public String imUserName;
        public String label;
        public int sex;
        public String birthday;
        public String logoPath;
        public String absoluteLogoPath;
    }

    /**
     * Company payee record; every field is a String except the nested city.
     */
    public static class CompanyPayee {

        /**
         * id :
         * name :
         * legalRepresentativeIDNumber
         * businessLicenseNumber :
         * contacts
         * contactNumber
         * cityId
         * address
         * description
         * email
         * city
         */

        public String id;
        public String name;
        public String legalRepresentativeIDNumber;
        public String businessLicenseNumber;
        public String contacts;
        public String contactNumber;
        public String cityId;
        public String address;
        public String description;
        public String email;
        public City city;

        /**
         * carSharingPrice is a double, unlike the string money fields elsewhere in this class, so
         * it is subject to binary floating-point rounding.
         */
        public static class City {
            public String id;
            public String name;
            public String code;
            public String alphabetPrefix;
            public double carSharingPrice;
        }
    }
}
