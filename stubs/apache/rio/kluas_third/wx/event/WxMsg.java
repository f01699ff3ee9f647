// Stands in for the kluas_third library's EventBus message with WeChat's sign-in answer (here a
// Bundle, the form WeChat's answers travel in).
package apache.rio.kluas_third.wx.event;

import android.os.Bundle;

public class WxMsg {
    private final Bundle resp;

    public WxMsg(Bundle resp) {
        this.resp = resp;
    }

    public Bundle getResp() {
        return resp;
    }
}
