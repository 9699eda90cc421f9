package com.wb.sc.city;

/**
 * A signed community as a row of the registration map's list: name, AMap POI id and community id.
 */
public class SiteBean {
    private final String name;
    private final String poi;
    private final String communityId;

    /**
     * All fields are final; a different community needs a new bean.
     */
    public SiteBean(String name, String poi, String communityId) {
        this.name = name;
        this.poi = poi;
        this.communityId = communityId;
    }

    public String getName() {
        return name;
    }

    public String getCommunityId() {
        return communityId;
    }
}
