package com.wb.sc.util;

/**
 * What the registration steps collect: the mobile and its SMS code, the user type and referrer, and the
 * community (a signed one by id, joined; or a new one by its AMap POI). RegisterPostActivity adds the
 * password and sends it all as the body of POST /pr/api/v1/users.
 */
public class RegisterManager {
    /**
     * One instance for the whole app. Nothing here clears a value, so each stays from an earlier
     * pass through the steps until it is set again.
     */
    private static final RegisterManager instance = new RegisterManager();

    private String mobile;
    private String code;
    private String userType;
    private String adviser;
    private String communityId;
    private String communityName;
    private String communityAddress;
    private String cityId;
    private String poi;
    private String comments;
    /**
     * False unless setJoined(true) is called.
     */
    private boolean joined;
    private String password;

    public static RegisterManager getInstance() {
        return instance;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setAdviser(String adviser) {
        this.adviser = adviser;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setCommunityAddress(String communityAddress) {
        this.communityAddress = communityAddress;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
