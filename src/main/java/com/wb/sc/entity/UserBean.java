/*
 * Holds a user profile as public fields. Most values, including type, status and sex, are strings;
 * only mobileBindStatus and realNameAuthStatus are ints.
 */
package com.wb.sc.entity;

public class UserBean extends BaseBean {

    public String id;
    public String name;
    public String realName;
    public String nickName;
    public String type;
    public String jobType;
    public String tag;
    public String status;
    public String platform;
    public String mobile;
    public String telephone;
    public String email;
    public String birthday;
    public String password;
    public String absoluteLogoPath;
    public String logoPath;
    public String sex;
    public String comments;
    public String label;
    public int mobileBindStatus;
    public String imUserName;
    public String communityId;
    public boolean payPasswordNotSet;
    public String idNumber;
    public String encodedImPassword;
    public int realNameAuthStatus;
    public boolean companyProxyRental;

    /**
     * enablePost and enableComment start out true, so a user record that never sets them allows
     * posting and commenting; the two getters return the fields unchanged.
     */
    public boolean enablePost = true;
    public boolean enableComment = true;

    public boolean isEnableComment() {
        return enableComment;
    }

    public boolean isEnablePost() {
        return enablePost;
    }
}
