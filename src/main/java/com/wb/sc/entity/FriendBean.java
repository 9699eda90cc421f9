/*
 * Plain mutable holder whose four fields map, in order, to the columns FriendBeanDao reads and
 * binds: id, userName, nickName and avatar.
 */
package com.wb.sc.entity;

/**
 * A chat contact kept in the local database (table FRIEND_BEAN).
 */
public class FriendBean {
    /**
     * A boxed Long so it can be null before insert; FriendBeanDao.updateKeyAfterInsert then stores
     * the row id here.
     */
    private Long id;
    private String userName;
    private String nickName;
    private String avatar;

    /**
     * Argument order matches cursor columns offset+0 to offset+3 in FriendBeanDao.readEntity.
     */
    public FriendBean(Long id, String userName, String nickName, String avatar) {
        this.id = id;
        this.userName = userName;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
