// Stands in for the advert library's UserAgreementHelper (com.advertxx.fh_advertlibrary): after a
// confirmation, withdrawing consent clears the app's stored settings (the accepted agreement with
// them, so it is asked again at the next start) and closes the app.
package com.advertxx.fh_advertlibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.io.File;

public class UserAgreementHelper {
    public static void revokeUserAgreementAuthorize(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("撤回同意后将清除本应用保存的数据并退出应用，确定撤回吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String[] files = new File(activity.getApplicationInfo().dataDir, "shared_prefs").list();
                    for (String name : files == null ? new String[0] : files) {
                        if (name.endsWith(".xml")) {
                            activity.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE)
                                    .edit().clear().commit();
                        }
                    }
                    activity.finishAffinity();
                })
                .show();
    }
}
