/*
 * Holds one page of user search results: a total, an empty flag, and user items with contact, IM
 * and logo fields.
 */
package com.wb.sc.entity;

import java.util.List;

public class SearchBean extends BaseBean {

    /**
     * items : [{"id":"M94f8a7b2-7e87-4c12-8b34-43f1397f9417","type":2,"platform":1,"mobile":"astClient201","email":"","name":"astClient201","nickName":"","imUserName":"FWE-Android-M94f8a7b2-7e87-4c12-8b34-43f1397f9417","label":"","sex":1,"logoPath":"AUE-HGA7-QP7I-MOOK.png"}]
     * total : 1
     * empty : false
     */

    public boolean empty;
    public int total;
    public List<Item> items;

    /**
     * Item is an inner class, not a static one, so creating an Item needs an enclosing SearchBean
     * instance, unlike the Item in OrderListBean.
     */
    public class Item{
        public String id;
        public int type;
        public int platform;
        public String mobile;
        public String email;
        public String name;
        public String nickName;
        public String imUserName;
        public int sex;
        public String logoPath;
        public String absoluteLogoPath;
    }
}
