/*
 * Holds one page of money changes: a total, an empty flag and a list of entries. Each entry is
 * tied to a payment order by its business id and type. Each entry's changeMoney is text that
 * carries its own sign, so the sign alone shows whether money was added or taken. All fields are
 * public and there is no logic.
 */
package com.wb.sc.entity;

import java.util.List;

public class PayPayeeBean extends BaseBean {

    /**
     * items : [{"id":"4","paymentOrderBizId":"b4d58035-ebf4-4956-bd24-bf5f39d139e3","paymentOrderBizType":2,"paymentOrderBizTypeName":"家政服务","changeMoney":"+100.00","remark":null,"createTime":"2018-08-31 17:18:50"},{"id":"12","paymentOrderBizId":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","paymentOrderBizType":1,"paymentOrderBizTypeName":"生活缴费","changeMoney":"-0.02","remark":null,"createTime":"2018-09-07 17:16:34"},{"id":"11","paymentOrderBizId":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","paymentOrderBizType":1,"paymentOrderBizTypeName":"生活缴费","changeMoney":"-0.02","remark":null,"createTime":"2018-09-07 17:15:04"},{"id":"10","paymentOrderBizId":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","paymentOrderBizType":1,"paymentOrderBizTypeName":"生活缴费","changeMoney":"-0.02","remark":null,"createTime":"2018-09-07 16:14:45"},{"id":"9","paymentOrderBizId":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","paymentOrderBizType":1,"paymentOrderBizTypeName":"生活缴费","changeMoney":"-0.02","remark":null,"createTime":"2018-09-07 16:14:28"},{"id":"8","paymentOrderBizId":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","paymentOrderBizType":1,"paymentOrderBizTypeName":"生活缴费","changeMoney":"-0.02","remark":null,"createTime":"2018-09-07 16:13:19"},{"id":"7","paymentOrderBizId":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","paymentOrderBizType":1,"paymentOrderBizTypeName":"生活缴费","changeMoney":"-0.02","remark":null,"createTime":"2018-09-07 15:57:53"},{"id":"4","paymentOrderBizId":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","paymentOrderBizType":1,"paymentOrderBizTypeName":"生活缴费","changeMoney":"-0.02","remark":null,"createTime":"2018-09-07 15:18:24"},{"id":"3","paymentOrderBizId":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","paymentOrderBizType":1,"paymentOrderBizTypeName":"生活缴费","changeMoney":"-0.02","remark":null,"createTime":"2018-09-07 15:18:19"}]
     * empty : false
     * total : 2
     */

    public boolean empty;
    /**
     * The sample shows total 2 beside nine items, so total does not match the list length; read
     * items.size() for the number of entries.
     */
    public int total;
    /**
     * Entries keep the order in which they arrive; the sample is not sorted by createTime.
     */
    public List<PayPayeeItem> items;

    public static class PayPayeeItem {
        public String id;
        public String paymentOrderBizId;
        /**
         * An int that can be passed straight to the static lookups in PayPayeeType. In the sample,
         * type 1 carries the same name that PayPayeeType.BILL holds.
         */
        public int paymentOrderBizType;
        public String paymentOrderBizTypeName;
        /**
         * Signed decimal text such as +100.00 or -0.02; parsing it keeps the sign, so the first
         * gives 100.00 and the second stays negative.
         */
        public String changeMoney;
        public String remark;
        public String createTime;
        /**
         * Not present in the sample, so it stays null when unset.
         */
        public String paymentOrderTitle;
    }
}
