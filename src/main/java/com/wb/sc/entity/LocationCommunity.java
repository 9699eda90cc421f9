/*
 * Holds a city's community list in public fields; each item's flags are primitive booleans, so any
 * flag the response omits reads as false.
 */
package com.wb.sc.entity;

import java.util.List;

/**
 * The signed communities of a city (GET /pr/api/v1/cities/{code}/communities).
 */
public class LocationCommunity extends BaseBean {

    public int total;
    public boolean empty;
    public List<LocationCommunityItem> items;

    public static class LocationCommunityItem extends BaseBean {
        public String id;
        public String name;
        public String poi;
        public boolean companyProxyRental;
        public boolean disablePost;
        public boolean disableComment;
    }
}
