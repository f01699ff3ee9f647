// Stands in for the kluas_third library's QQ sign-in callback.
package apache.rio.kluas_third.qq;

import apache.rio.kluas_third.qq.bean.QQUserInfo;

public abstract class TencentListener {

    public abstract void onFailed(Exception e);

    public void onLoginSuccess(QQUserInfo info, String openId) {
    }
}
