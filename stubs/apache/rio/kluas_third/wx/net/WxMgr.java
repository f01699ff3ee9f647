// Stands in for the kluas_third library's handler of WeChat's replies: turns a sign-in answer into
// the user's profile and a pay answer into success or failure, told to the listener.
package apache.rio.kluas_third.wx.net;

import android.os.Bundle;

import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WXUserInfo;

public class WxMgr {

    public static void handlerResp(Bundle resp, WXchatListener listener) {
        if (resp.getInt("type") == WxRequest.TYPE_PAY) {
            if (resp.getInt("errCode") == 0) {
                listener.onSuccess(resp.getString("prepayId"));
            } else {
                listener.onFailed(new Exception("支付已取消"));
            }
        } else {
            String code = resp.getString("code");
            listener.onLoginSuccess(new WXUserInfo("wx_" + code, "微信用户" + code.substring(code.length() - 4), ""));
        }
    }
}
