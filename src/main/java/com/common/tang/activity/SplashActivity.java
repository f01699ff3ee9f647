/*
 * Startup screen that runs the base setup and then preloads the template and schedule lists. It
 * records agreement acceptance under "Accept_Agreement", and when skipped it moves on to
 * MainActivity through startActivityThenKill.
 */
package com.common.tang.activity;

import android.view.View;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.bean.ColorBean;
import cn.lannemex.daoban.utils.CycleShiftUtil;

import com.common.tang.dialog.AgreementAlert;
import com.tang.project.utils.MyUtils;
import com.thl.commonframe.config.PreferenceConfig;

public class SplashActivity extends BaseSplashActivity {
    @Override
    public void skip() {
        MyUtils.startActivityThenKill(this, MainActivity.class);
    }

    @Override
    public void initData() {
        super.initData();
        CycleShiftUtil.getTemplateList();
        CycleShiftUtil.getScheduleList();
    }

    @Override
    public void showAgreementAlert() {
        AgreementAlert.showAlertForXia(this);
    }

    @Override
    public void isAgree(boolean isAgree) {
        // Only acceptance is stored, so a refusal leaves any earlier stored value unchanged.
        if (isAgree) {
            PreferenceConfig.setKeyValue("Accept_Agreement", true);
        }
    }

    @Override
    public boolean isAccept() {
        return PreferenceConfig.getKeyValue("Accept_Agreement", boolean.class);
    }

    @Override
    public void initialAppInfo() {
        // The inherited icon and name views are each null-checked before use.
        if (appIcon != null) {
            appIcon.setImageResource(R.mipmap.ic_logo_2);
        }
        if (appNameTextView != null) {
            appNameTextView.setVisibility(View.VISIBLE);
        }
        ColorBean.defaultColor();
    }
}
