/*
 * Settings screen that shows the logout and account-cancel controls according to the login state.
 * It also shows and clears the cache size, opens the privacy pages, checks for updates and shares
 * the app. SettingActivity_ViewBinding delivers clicks to onClick, which hands each one to a
 * helper or a network request. Logout and account cancel both reset the stored VIP flag, the
 * nickname and the avatar, call initData to re-sync the visibility, and post DataOperatMessage(6)
 * on EventBus. The size field links setCacheSize and clearCache: the clear dialog reports the last
 * measured size.
 */
package com.common.tang.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lannemex.daoban.R;

import com.advertxx.fh_advertlibrary.activity.Fhad_WebPageActivity;
import com.advertxx.fh_advertlibrary.utils.UserAgreementHelper;
import com.allen.library.SuperTextView;
import com.common.tang.dialog.MyRightDialog;
import com.common.tang.helper.AppInitialHelper;
import com.common.tang.helper.ShareHelper;
import com.common.tang.helper.UpdateHelper;
import com.common.tang.net.MethodsRequest;
import com.common.tang.net.MethodsRequest_old;
import com.common.tang.utils.CacheHelper;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.response.ConfigShareVo;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.message.DataOperatMessage;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;
import com.tang.project.utils.SPUtils;
import com.thl.commonframe.config.AppConfig;
import com.thl.commonframe.utils.CacheDataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends MyBaseAppActivity {
    @BindView(R.id.menu_cancel_account)
    TextView cancelAccountView;
    @BindView(R.id.tv_logout)
    Button logOutView;

    @BindView(R.id.line_cancel_account)
    View lineCancelAccount;
    @BindView(R.id.menu_clear_cache)
    SuperTextView clearCacheView;

    /**
     * Created in initializeView. goToShare dereferences it, so it is null until initializeView has
     * run.
     */
    ShareHelper shareHelper = null;
    /**
     * Passed as the icon to the share dialog. It stays 0 unless setAppIconId is called before
     * sharing.
     */
    public int appIconId;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("设置", true);
        shareHelper = new ShareHelper(this);
    }

    @Override
    public void initData() {
        // initData is called again from doCancelAccount, logOutForOld and onEvent, so the three
        // controls are re-synced after each change of login state.
        if (MyUtils.isLogin()) {
            logOutView.setVisibility(View.VISIBLE);
            cancelAccountView.setVisibility(View.VISIBLE);
            lineCancelAccount.setVisibility(View.VISIBLE);
        } else {
            logOutView.setVisibility(View.GONE);
            cancelAccountView.setVisibility(View.GONE);
            lineCancelAccount.setVisibility(View.GONE);
        }
        // Refreshing the cache label here also sets the size field that clearCache later reports.
        setCacheSize();
    }

    @Override
    @OnClick({R.id.menu_clear_cache, R.id.menu_update, R.id.menu_list, R.id.menu_third, R.id.tv_logout,
            R.id.menu_withdraw_privacy, R.id.menu_cancel_account, R.id.menu_share_friend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                // The toast is shown here rather than inside logOutForOld, which
                // cancelAccountForOld also reaches.
                logOutForOld();
                MyUtils.showToast(this, getString(com.tang.v.R.string.mine_logout_hint));
                break;
            case R.id.menu_cancel_account:
                // The account is cancelled only from the setCancel button's listener. setConfirm
                // is given no listener.
                MyRightDialog.newInstance(R.mipmap.db_img_del, "注销登陆后将删除\n您所有的账户信息！")
                        .setOutCancel(true)
                        .setGravity(Gravity.CENTER)
                        .setCancel("仍然注销", new OnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelAccount(mContext);
                            }
                        })
                        .setConfirm("我再想想", null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.menu_third:
                Fhad_WebPageActivity.openActivity(mContext, AppConfig.url_third, "隐私-三方共享");
                break;
            case R.id.menu_list:
                Fhad_WebPageActivity.openActivity(mContext, AppConfig.url_list, "隐私-收集清单");
                break;
            case R.id.menu_withdraw_privacy:
                UserAgreementHelper.revokeUserAgreementAuthorize(this);
                break;
            case R.id.menu_share_friend:
                goToShare();
                break;
            case R.id.menu_update://检查更新
                // The helper is constructed and no reference to it is kept.
                new UpdateHelper(this, getSupportFragmentManager(), true);
                break;
            case R.id.menu_clear_cache:
                clearCache();
                break;
        }
    }

    public void setAppIconId(int appIconId) {
        this.appIconId = appIconId;
    }

    public void goToShare() {
        //获取推广信息
        MethodsRequest.getShare(new BaseObserver<BaseEntity<ConfigShareVo>>(this) {
            @Override
            public void onNext(BaseEntity<ConfigShareVo> t) {
                // Only a successful response replaces the shared config. Otherwise
                // GlobalInfo.configShareVo keeps whatever an earlier call stored.
                if (MyUtils.isResponseSuccess(t)) {
                    GlobalInfo.configShareVo = t.getData();
                }
            }

            @Override
            public void onComplete() {
                // The dialog opens on completion whether or not onNext accepted the data. Under
                // RxJava's contract onComplete does not follow onError, so a failed request opens
                // no dialog.
                super.onComplete();
                SettingActivity.this.shareHelper.showShareDialog(true, appIconId);
            }
        });
    }

    private void cancelAccount(Context context) {
        // The stored login record is removed before the request is sent, so it is gone even if the
        // server call fails. The rest of the reset waits for a successful response in
        // doCancelAccount.
        SPUtils.remove(context, "login_info");
        MethodsRequest.cancelAccount(new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> rspUserVoBaseVo) {
                if (MyUtils.isResponseSuccess(rspUserVoBaseVo)) {
                    doCancelAccount(rspUserVoBaseVo);
                }
            }
        });
    }

    private void doCancelAccount(BaseEntity<UserVo> rspUserVoBaseVo) {
        // vip 处理
        SharedPreferences data = getSharedPreferences("my_preferences", 0);
        // Mode 0 is Context.MODE_PRIVATE. apply() updates the in-memory value at once and writes
        // it to disk asynchronously.
        data.edit().putBoolean("user_vip", false).apply();

        // loginInfo
        GlobalInfo.userInfo = rspUserVoBaseVo.getData();
        // User info takes the data the server returned rather than null, and is saved locally.
        // initData then re-runs the login check after the flag is cleared.
        MyUtils.setLoginFlag(false);
        MyUtils.saveUserToLocal(mContext);
        // 属性状态
        initData();
        MyUtils.setNickName("");
        MyUtils.setHeaderImagePath("");
        // Logout posts the same DataOperatMessage(6), so subscribers receive an identical message
        // for both paths.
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
        // vip 处理
        SharedPreferences data = getSharedPreferences("my_preferences", 0);
        data.edit().putBoolean("user_vip", false).apply();
        // loginInfo
        MyUtils.setLoginFlag(false);
        // Unlike doCancelAccount, user info is set to null rather than to server data.
        // appStartRequest is called before the screen is refreshed.
        GlobalInfo.userInfo = null;
        AppInitialHelper.appStartRequest(mContext);
        // 属性状态
        initData();
        MyUtils.setNickName("");
        MyUtils.setHeaderImagePath("");
        EventBus.getDefault().post(new DataOperatMessage(6));
    }

    /**
     * Runs on the main thread for each UserVo posted to EventBus, so the view updates in initData
     * happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserVo eMessage) {
        initData();
    }

    /**
     * 设置Cache的Size
     */
    private void setCacheSize() {
        try {
            // On success, both the field and the clear-cache row's right-hand text take the new
            // size. If measuring throws, only the trace is printed and both keep their previous
            // values.
            size = CacheDataUtils.getTotalCacheSize(mContext);
            clearCacheView.setRightString(size);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds the last size string measured by setCacheSize. It is null until a measurement
     * succeeds, and string concatenation renders null as the text null.
     */
    String size = null;

    /**
     * 清除全部缓存
     */
    @SuppressLint("CheckResult")
    private void clearCache() {
        CacheHelper.getInstance().clearCache(mContext)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // size still holds the value measured before clearing, so the dialog
                        // reports the amount removed. setCacheSize runs afterwards to show the
                        // post-clear size.
                        MyRightDialog.newInstance("清除缓存", R.mipmap.db_img_del, "成功清除缓存" + size)
                                .setOutCancel(true)
                                .setCancel("", null)
                                .setConfirm("确定", null)
                                .show(getSupportFragmentManager());
                        setCacheSize();
                    }
                });
    }
}
