// Stands in for the QQ (Tencent) sign-in SDK helper of the kluas_third library: no QQ app; the
// sign-in reports a user made from the app's own package as the QQ SDK's callback did.
package apache.rio.kluas_third.qq;

import android.content.Context;

import apache.rio.kluas_third.qq.bean.QQUserInfo;

public class TencentHelper {

    public static void toTencentlogin(Context context, TencentListener listener) {
        String openId = "qq_" + Integer.toHexString(context.getPackageName().hashCode());
        QQUserInfo info = new QQUserInfo();
        info.setNickname("QQ用户" + openId.substring(openId.length() - 4));
        info.setFigureurl("");
        listener.onLoginSuccess(info, openId);
    }
}
