// Stand-in for cn.sqcat.h5lib.util.BannerInnerPageCallBack: what a banner asks its host to open,
// an in-app page or a mini program.
package cn.sqcat.h5lib.util;

import android.content.Context;

public interface BannerInnerPageCallBack {
    void goInnerPage(String url);

    void toSmallProgram(Context context, String appId, String path, String token);
}
