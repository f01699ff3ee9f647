/*
 * Alternate settings screen with logout, account cancel, cache clearing, an update check and an
 * auto-save toggle limited to VIP users. Clicks bound by SettingActivity2_ViewBinding reach
 * onClick, which dispatches by view id. The auto-save choice is stored in PreferenceConfig under
 * "auto_recommend" through the static isAutoSave and setAutoSave, so other code can query it
 * without an instance. initData copies that choice onto the checkbox. Logout and account cancel
 * both clear the local profile, re-run initData and post DataOperatMessage(6) on EventBus.
 */
package com.common.tang.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lannemex.daoban.R;

import com.common.tang.dialog.MyDialog;
import com.common.tang.helper.AppInitialHelper;
import com.common.tang.helper.UpdateHelper;
import com.common.tang.net.MethodsRequest;
import com.common.tang.net.MethodsRequest_old;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.message.DataOperatMessage;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;
import com.tang.project.utils.SPUtils;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.commonframe.utils.CacheDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity2 extends MyBaseAppActivity {
    @BindView(R.id.menu_cancel_account)
    LinearLayout cancelAccountView;
    @BindView(R.id.tv_logout)
    Button logOutView;
    @BindView(R.id.cb_auto_save)
    CheckBox autoSaveCB;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_setting2;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("设置", true);
    }

    @Override
    public void initData() {
        // Called again after logout, after account cancel and for each posted UserVo, so the
        // controls and the checkbox follow the current state.
        if (MyUtils.isLogin()) {
            logOutView.setVisibility(View.VISIBLE);
            cancelAccountView.setVisibility(View.VISIBLE);
        } else {
            logOutView.setVisibility(View.GONE);
            cancelAccountView.setVisibility(View.GONE);
        }
        updateIsAutoState();
    }

    private void updateIsAutoState() {
        // Copies the stored preference onto the checkbox, which overrides any toggle the user's
        // tap made.
        if (isAutoSave()) {
            autoSaveCB.setChecked(true);
        } else {
            autoSaveCB.setChecked(false);
        }
    }

    /**
     * Static, so other code can read the same "auto_recommend" key that setAutoSave writes.
     */
    public static boolean isAutoSave() {
        return PreferenceConfig.getKeyValue("auto_recommend", Boolean.class);
    }

    public static void setAutoSave(boolean autoSave) {
        PreferenceConfig.setKeyValue("auto_recommend", autoSave);
    }

    @Override
    @OnClick({R.id.menu_clear_cache, R.id.menu_update, R.id.tv_logout, R.id.menu_cancel_account, R.id.cb_auto_save})
    public void onClick(View view) {
        if (view.getId() == R.id.menu_update) {
            new UpdateHelper(this, getSupportFragmentManager(), true);
        } else if (view.getId() == R.id.menu_clear_cache) {
            clearCache();
        } else if (view.getId() == R.id.tv_logout) {
            logOutForOld();
        } else if (view.getId() == R.id.menu_cancel_account) {
            onCancelAccountClicked();
        } else if (view.getId() == R.id.cb_auto_save) {
            // A CheckBox flips its checked state before the click listener runs, so setCheckState
            // stores the new state. Example: a non-VIP user taps an unchecked box, the box becomes
            // checked, false is stored, updateIsAutoState unchecks it again, and the VIP screen
            // opens.
            if (MyUtils.isVip(mContext)){
                setCheckState();
            }else {
                setAutoSave(false);
                updateIsAutoState();
                MyUtils.startActivity(mContext, VipUpdateActivity2.class);
            }
        }
    }

    private void setCheckState() {
        if (autoSaveCB.isChecked()) {
            setAutoSave(true);
        } else {
            setAutoSave(false);
        }
    }

    private void clearCache() {
        // The size is read before clearing, so the message reports what was removed, with "M"
        // appended. If measuring or clearing throws, only the trace is printed and no dialog
        // shows.
        try {
            String size = CacheDataUtils.getTotalCacheSize(mContext);
            CacheDataUtils.clearAllCache(mContext);
            MyDialog.newInstance(getString(com.tang.v.R.string.dialog_default_title), 0, "成功清除缓存" + size + "M，\n内存将更加流畅哦").setOutCancel(true).setConfirm("确定", null).show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onCancelAccountClicked() {
        // Here the account is cancelled from the confirm button's listener, and the cancel button
        // has none.
        MyDialog.newInstance(getString(com.tang.v.R.string.dialog_default_title), 0,
                        "\n" +
                                "注销账号后，所以数据将被\n删除，请您谨慎操作！\n")
                .setOutCancel(true)
                .setConfirm("残忍注销", new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelAccount();
                    }
                })
                .setCancel("我再想想", null)
                .show(getSupportFragmentManager());
    }

    private void cancelAccount() {
        // Nothing local is removed before the request. The whole reset happens in doCancelAccount
        // and only on a successful response.
        MethodsRequest.cancelAccount(new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity rspUserVoBaseVo) {
                if (MyUtils.isResponseSuccess(rspUserVoBaseVo)) {
                    doCancelAccount(rspUserVoBaseVo);
                }
            }
        });
    }

    private void doCancelAccount(BaseEntity<UserVo> rspUserVoBaseVo) {
        // The login record, nickname and avatar are cleared first. User info then takes the
        // server's returned data and is saved locally before initData re-runs the login check.
        SPUtils.remove(mContext, "login_info");
        MyUtils.setNickName("");
        MyUtils.setHeaderImagePath("");

        GlobalInfo.userInfo = rspUserVoBaseVo.getData();
        MyUtils.setLoginFlag(false);
        MyUtils.saveUserToLocal(mContext);
        // 属性状态
        initData();
        EventBus.getDefault().post(new DataOperatMessage(6));
        MyUtils.showToast(mContext, "注销成功！");
    }

    private void cancelAccountForOld(Context context) {
        SPUtils.remove(context, "login_info");
        MethodsRequest_old.cancelAccount(new BaseObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity baseVo) {
                logOutForOld();
            }
        });
    }

    private void logOutForOld() {
        // loginInfo
        MyUtils.setLoginFlag(false);
        GlobalInfo.userInfo = null;
        AppInitialHelper.appStartRequest(mContext);
        // 属性状态
        initData();
        MyUtils.setNickName("");
        MyUtils.setHeaderImagePath("");
        EventBus.getDefault().post(new DataOperatMessage(6));
        MyUtils.showToast(this, getString(com.tang.v.R.string.mine_logout_hint));
    }

    /**
     * Runs on the main thread for each UserVo posted to EventBus and refreshes the controls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserVo eMessage) {
        initData();

    }

}
