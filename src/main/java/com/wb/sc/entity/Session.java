/*
 * Carries the session in one direction only, into JSON. It has setters and no getters, so its
 * fields reach H5 pages only through serialization, and their names are the keys those pages read.
 */
package com.wb.sc.entity;

/**
 * The signed-in session that the web container hands to its H5 pages (SessionPlugin), as JSON.
 */
public class Session extends BaseBean {
    private String token;
    private String userId;
    private String userName;
    private String communityId;
    private String name;
    private String mobile;
    /**
     * Primitive, so it is written as false unless set.
     */
    private boolean companyProxyRental;

    public void setToken(String token) { this.token = token; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setCommunityId(String communityId) { this.communityId = communityId; }
    public void setName(String name) { this.name = name; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setCompanyProxyRental(boolean companyProxyRental) { this.companyProxyRental = companyProxyRental; }
}
