// Stands in for the kluas_third library's QQ user profile.
package apache.rio.kluas_third.qq.bean;

public class QQUserInfo {
    private String openId;
    private String nickname;
    private String figureurl;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    @Override
    public String toString() {
        return "QQUserInfo{openId=" + openId + ", nickname=" + nickname + "}";
    }
}
