/*
 * Holds one page of community search results: a total, an empty flag, and an ArrayList of
 * communities. Each community carries its address, company contact details, and flags for proxy
 * rental and for disabled comments or posts.
 */
package com.wb.sc.entity;

import java.util.ArrayList;

public class SearchCommunityBean extends BaseBean {


    /**
     * total : 12
     * empty : false
     */

    public boolean empty;
    public int total;
    public ArrayList<SearchCommunityItemBean> items;

    public static class SearchCommunityItemBean {
        /**
         * id :
         * name : 哈哈哈
         * address : 哈哈哈
         * buildingCount : 2
         * admissionTime : null
         */
        public String id;
        public String name;
        public String companyId;
        public String address;
        /**
         * buildingCount is text even though the sample shows a number such as 2, so compare it as
         * a string or parse it first.
         */
        public String buildingCount;
        public String admissionTime;
        public String cityId;
        public String poi;
        public String companyContactorTele;
        public String companyAddress;
        public boolean companyProxyRental;
        public String companyDirectorName;
        /**
         * These flags default to false when unset, which leaves commenting and posting enabled.
         */
        public boolean disableComment;
        public boolean disablePost;
    }
}
