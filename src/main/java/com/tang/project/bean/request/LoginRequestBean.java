/*
 * Carries a login to the server: the caller sets the user type and either a third-party openid
 * with nickname and avatar, or a mobile number. Of these, only mobile can be read back.
 */
package com.tang.project.bean.request;

/**
 * Login request. userType: 1 phone, 2 WeChat, 3 QQ; the server finds the user by openid, else by mobile.
 */
public class LoginRequestBean {
    private int userType;
    private String openid;
    private String nickname;
    private String avatar;
    private String mobile;

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Avatar is left out of the log text, so every other field is printed.
     */
    @Override
    public String toString() {
        return "LoginRequestBean{userType=" + userType + ", openid='" + openid + "', nickname='" + nickname
                + "', mobile='" + mobile + "'}";
    }
}
