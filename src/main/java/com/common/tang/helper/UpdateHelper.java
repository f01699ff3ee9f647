package com.common.tang.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import cn.lannemex.daoban.BuildConfig;

import com.common.tang.dialog.MyDialog;
import com.common.tang.net.MethodsRequest;
import com.tang.project.bean.BaseEntity;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;

/**
 * Asks the server for the newest version: a newer one is offered in a dialog (its confirm opens
 * the app's store page); otherwise a manual check says the app is up to date.
 */
public class UpdateHelper {

    public UpdateHelper(Context context, FragmentManager fragmentManager, boolean manual) {
        MethodsRequest.getVersion(new BaseObserver<BaseEntity<VersionVo>>() {
            @Override
            public void onNext(BaseEntity<VersionVo> entity) {
                VersionVo version = entity.getData();
                if (entity.isSuccess() && version != null && version.versionCode > BuildConfig.VERSION_CODE) {
                    MyDialog.newInstance("发现新版本 " + version.versionName, 0, version.content)
                            .setConfirm("立即更新", v -> {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + context.getPackageName()));
                                if (intent.resolveActivity(context.getPackageManager()) != null) {
                                    context.startActivity(intent);
                                }
                            })
                            .setCancel("以后再说", null)
                            .show(fragmentManager);
                } else if (manual) {
                    MyUtils.showToast(context, "已是最新版本");
                }
            }
        });
    }

    /** The server's newest version. */
    public static class VersionVo {
        int versionCode;
        String versionName;
        String content;
    }
}
