/*
 * Holds one page of a payment order list: a total count, an empty flag and a list of summary
 * items. Each Item carries a subset of the fields in OrderDetailBean: ids, party types, money,
 * business type and name, title, status and creation time. That is enough for one list row. All
 * fields are public and there is no logic.
 */
package com.wb.sc.entity;

import java.util.List;

public class OrderListBean extends BaseBean {

    /**
     * items : [{"id":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","payerId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","payeeId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","money":"0.02","bizType":1,"bizTypeName":"生活缴费","title":"1","status":2,"createTime":"2018-09-10 14:08:16"},{"id":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","payerId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","payeeId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","money":"0.02","bizType":1,"bizTypeName":"生活缴费","title":"1","status":2,"createTime":"2018-09-10 14:06:54"},{"id":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","payerId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","payeeId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","money":"0.02","bizType":1,"bizTypeName":"生活缴费","title":"1","status":2,"createTime":"2018-09-07 17:16:34"},{"id":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","payerId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","payeeId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","money":"0.02","bizType":1,"bizTypeName":"生活缴费","title":"1","status":2,"createTime":"2018-09-07 17:15:04"},{"id":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","payerId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","payeeId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","money":"0.02","bizType":1,"bizTypeName":"生活缴费","title":"1","status":2,"createTime":"2018-09-07 16:14:45"},{"id":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","payerId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","payeeId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","money":"0.02","bizType":1,"bizTypeName":"生活缴费","title":"1","status":2,"createTime":"2018-09-07 16:14:28"},{"id":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","payerId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","payeeId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","money":"0.02","bizType":1,"bizTypeName":"生活缴费","title":"1","status":2,"createTime":"2018-09-07 16:13:19"},{"id":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","payerId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","payeeId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","money":"0.02","bizType":1,"bizTypeName":"生活缴费","title":"1","status":2,"createTime":"2018-09-07 15:57:53"},{"id":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","payerId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","payeeId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","money":"0.02","bizType":1,"bizTypeName":"生活缴费","title":"1","status":2,"createTime":"2018-09-07 15:18:24"},{"id":"0b8bb8bd-f97a-4b51-b662-9e295772fda6","payerId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","payeeId":"M441d536f-1c17-4dc3-a9c4-b4a7c0ed9aae","money":"0.02","bizType":1,"bizTypeName":"生活缴费","title":"1","status":2,"createTime":"2018-09-07 15:18:19"}]
     * empty : false
     * total : 1134
     */

    public boolean empty;
    /**
     * total counts every matching order, not only this page. The sample shows total 1134 beside a
     * page of 10 items, so use items.size() for the page length.
     */
    public int total;
    /**
     * items stays null if nothing sets it. In the sample, several items share one id and differ
     * only in createTime, so id may not tell rows apart.
     */
    public List<Item> items;
    /**
     * A static nested class, so an Item can be created without an OrderListBean. payerType and
     * payeeType are not in the sample and read 0 when unset.
     */
    public static class Item{
        public String id;
        public String payerId;
        public int payerType;
        public String payeeId;
        public int payeeType;
        /**
         * Decimal text such as 0.02, held the same way as money in OrderDetailBean.
         */
        public String money;
        public int bizType;
        public String bizTypeName;
        public String title;
        public int status;
        public String createTime;
    }
}
