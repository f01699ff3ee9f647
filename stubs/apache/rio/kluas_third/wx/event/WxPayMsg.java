// Stands in for the kluas_third library's EventBus message with WeChat's pay answer (a Bundle).
package apache.rio.kluas_third.wx.event;

import android.os.Bundle;

public class WxPayMsg {
    private final Bundle resp;

    public WxPayMsg(Bundle resp) {
        this.resp = resp;
    }

    public Bundle getResp() {
        return resp;
    }
}
