package com.common.tang.helper;

import android.app.Activity;
import android.content.Intent;

import com.tang.project.bean.response.ConfigShareVo;
import com.tang.project.config.GlobalInfo;

/**
 * Shares the server's share text (GlobalInfo.configShareVo) through the system's share sheet.
 */
public class ShareHelper {
    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param withTitle the share title goes along as the subject
     * @param appIconId the app's icon; the system sheet shows the app's own icon, so it is not used
     */
    public void showShareDialog(boolean withTitle, int appIconId) {
        ConfigShareVo share = GlobalInfo.configShareVo;
        String title = share != null && share.getTitle() != null ? share.getTitle()
                : activity.getString(cn.lannemex.daoban.R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, share != null && share.getContent() != null ? share.getContent() : title);
        if (withTitle) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        activity.startActivity(Intent.createChooser(intent, "分享给好友"));
    }
}
