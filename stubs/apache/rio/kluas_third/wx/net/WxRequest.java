// Stands in for the kluas_third library's WeChat requests: there is no WeChat app; the answer is
// posted on EventBus as WeChat's reply activities did (WxMsg for sign-in, WxPayMsg for pay).
package apache.rio.kluas_third.wx.net;

import android.content.Context;
import android.os.Bundle;

import apache.rio.kluas_third.alipay.AlipayUtils;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WxPayBean;
import apache.rio.kluas_third.wx.event.WxMsg;
import apache.rio.kluas_third.wx.event.WxPayMsg;

import org.greenrobot.eventbus.EventBus;

public class WxRequest {
    static final int TYPE_AUTH = 1;
    static final int TYPE_PAY = 5;

    /** Sign-in is granted: the answer's code is made from the app's package. */
    public static void goLogin(Context context, WXchatListener listener) {
        Bundle resp = new Bundle();
        resp.putInt("type", TYPE_AUTH);
        resp.putString("code", Integer.toHexString(context.getPackageName().hashCode()));
        EventBus.getDefault().post(new WxMsg(resp));
    }

    /** Answers -2 (the user left the payment) unless a test switched AlipayUtils to paid. */
    public static void goPay(Context context, WxPayBean bean, WXchatListener listener) {
        Bundle resp = new Bundle();
        resp.putInt("type", TYPE_PAY);
        resp.putInt("errCode", AlipayUtils.isAnswerPaid() ? 0 : -2);
        resp.putString("prepayId", bean.getPrepayid());
        EventBus.getDefault().post(new WxPayMsg(resp));
    }
}
