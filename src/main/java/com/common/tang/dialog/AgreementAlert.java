/*
 * Shows a modal dialog on the splash activity that back and outside taps cannot close, so one of
 * the two buttons must decide. Each choice first dismisses the dialog, then reports to the
 * activity through isAgree, and only then runs skip() or finish(). The two links open web pages
 * over the dialog and leave it in place.
 */
package com.common.tang.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import cn.lannemex.daoban.R;

import com.advertxx.fh_advertlibrary.activity.Fhad_BaseSplashActivity;
import com.advertxx.fh_advertlibrary.activity.Fhad_WebPageActivity;
import com.thl.commonframe.config.AppConfig;

/**
 * First-run agreement on the splash screen. 同意 stores the acceptance (isAgree(true)) and goes on
 * (skip()); 不同意 closes the app. The two documents open from their links.
 */
public class AgreementAlert {
    public static void showAlertForXia(Fhad_BaseSplashActivity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_agreement);
        // Without this, back or an outside tap would close the dialog with no answer given to the
        // activity.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_agreement_user).setOnClickListener(v ->
                Fhad_WebPageActivity.openActivity(activity, AppConfig.url_agreement, "用户协议"));
        dialog.findViewById(R.id.tv_agreement_privacy).setOnClickListener(v ->
                Fhad_WebPageActivity.openActivity(activity, AppConfig.url_private, "隐私政策"));
        dialog.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dialog.dismiss();
            activity.isAgree(true);
            activity.skip();
        });
        dialog.findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            activity.isAgree(false);
            activity.finish();
        });
        dialog.show();
        // Sized after show() so the layout applies to the shown window: 4/5 of the screen width,
        // e.g. 864 px on a 1080 px screen, on a transparent background so the layout's own shape
        // shows.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
