// Stands in for the advert library's UserAgreementHelper (com.advertxx.fh_advertlibrary): after a
// confirmation, withdrawing consent forgets the accepted agreement (so it is asked again at the
// next start) and closes the app; other stored data, the daily allowance among it, stays.
package com.advertxx.fh_advertlibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.thl.commonframe.config.PreferenceConfig;

public class UserAgreementHelper {
    public static void revokeUserAgreementAuthorize(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("撤回同意后将退出应用，下次启动时需重新同意用户协议和隐私政策，确定撤回吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    PreferenceConfig.setKeyValue("Accept_Agreement", false);
                    activity.finishAffinity();
                })
                .show();
    }
}
