/*
 * The server's user record: it sits in GlobalInfo.userInfo, MyUtils.saveUserToLocal stores it as
 * JSON, and MyUtils.getUserId reads it back. Every field but vip has a setter, so only decoded
 * JSON can set vip.
 */
package com.tang.project.bean.response;

/**
 * The user record of the app's server; vip is true only for a user whose order was paid.
 */
public class UserVo {
    private String id;
    private String mobile;
    private String nickname;
    private String avatar;
    private int userType;
    /**
     * saveUserToLocal copies this into the stored VIP flag that MyUtils.isVip reads; a null user
     * stores false.
     */
    private boolean vip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * Avatar is left out of the log text.
     */
    @Override
    public String toString() {
        return "UserVo{id='" + id + "', mobile='" + mobile + "', nickname='" + nickname + "', userType=" + userType
                + ", vip=" + vip + "}";
    }
}
