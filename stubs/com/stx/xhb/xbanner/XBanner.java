// Stand-in for xiaohaibin's XBanner (com.stx.xhb.xbanner.XBanner): the app only places the banner
// in its layout and binds it (no adverts are shown), so this is an empty FrameLayout.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XBanner extends FrameLayout {
    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
