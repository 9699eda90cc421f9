/*
 * Holds a wallet summary: the owner's id and type, the balance and the total paid this month as
 * text, and a nested user record with contact, IM and verification-status fields.
 */
package com.wb.sc.entity;

public class WalletBean extends BaseBean {


    /**
     * id : F1f04f431-7c2d-4820-bc34-2e42b0a69de1
     * identityId : M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae
     * identityType : 2
     * money : 0.35
     * totalPayForCurrentMonth : 8.55
     * user : {"id":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","type":2,"platform":1,"mobile":"","name":"","nickName":"","imUserName":"FWE-Android-M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","realNameAuthStatus":1,"mobileBindStatus":1}
     */

    public String id;
    public String identityId;
    public int identityType;
    /**
     * Decimal text such as 0.35, held exactly as it came with no float rounding.
     */
    public String money;
    public String totalPayForCurrentMonth;
    public User user;

    public static class User {
        /**
         * id : M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae
         * type : 2
         * platform : 1
         * mobile :
         * name :
         * nickName :
         * imUserName : FWE-Android-M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae
         * realNameAuthStatus : 1
         * mobileBindStatus : 1
         */

        public String id;
        public int type;
        public int platform;
        public String mobile;
        public String name;
        public String nickName;
        public String imUserName;
        /**
         * These status ints read 0 when unset, a value that differs from the 1 shown in the
         * sample.
         */
        public int realNameAuthStatus;
        public int mobileBindStatus;
    }
}
