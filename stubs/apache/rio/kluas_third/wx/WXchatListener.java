// Stands in for the kluas_third library's WeChat callback (sign-in and pay results).
package apache.rio.kluas_third.wx;

import apache.rio.kluas_third.wx.bean.WXUserInfo;

public abstract class WXchatListener {

    public abstract void onFailed(Exception e);

    /** A payment went through. */
    public void onSuccess(String s) {
    }

    public void onLoginSuccess(WXUserInfo info) {
    }
}
