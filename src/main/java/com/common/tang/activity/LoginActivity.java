/*
 * Runs the login screen with three paths, each sending a typed request to MethodsRequest.login:
 * phone number (user type 1), WeChat (2) and QQ (3). The third-party SDK listeners do not call the
 * server themselves. They post the user info on EventBus, and the updateUI subscribers, running on
 * the main thread, build and send the request. Those subscribers receive events only while this
 * activity is registered with the default EventBus. Every successful response goes through
 * saveLoginState, which replaces the global user, persists it, raises the login flag and posts the
 * UserVo. It then shows a loading view and closes the screen about a second later through
 * mHandler.
 */
package com.common.tang.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apache.rio.kluas_third.qq.TencentHelper;
import apache.rio.kluas_third.qq.TencentListener;
import apache.rio.kluas_third.qq.bean.QQUserInfo;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WXUserInfo;
import apache.rio.kluas_third.wx.event.WxMsg;
import apache.rio.kluas_third.wx.net.WxMgr;
import apache.rio.kluas_third.wx.net.WxRequest;

import butterknife.BindView;

import cn.lannemex.daoban.R;

import com.advertxx.fh_advertlibrary.activity.Fhad_WebPageActivity;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.tang.dialog.BaseNiceDialog;
import com.common.tang.net.MethodsRequest;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.request.LoginRequestBean;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;
import com.thl.commonframe.config.AppConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends MyBaseAppActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.ll_login)
    LinearLayout loginLayout;

    private EditText mEtPhone, mEtPsw;
    private Button mBtnLogin;
    private TextView wxLoginLayout;
    private TextView qqLoginLayout;
    private TextView mTvCoder;
    private CheckBox rb_login;
    private TextView mTvNotify, mTvPrivacy;
    ImageView backBtn;
    Handler handler;
    /**
     * Created lazily by initLoadingStatusViewIfNeed. If it is still null when mHandler fires, the
     * failure is swallowed there.
     */
    protected Gloading.Holder mHolder;

    private BaseNiceDialog loadingDialog;
    /**
     * Assigned in initializeView and used as the context for the WeChat and QQ SDK calls, so those
     * calls depend on initializeView having run.
     */
    protected Activity mContext;
    private long exitTime = 0;
    boolean isBind = false;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_login;
    }

    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent();
        mTvCoder = findViewById(R.id.al_btn_code);
        mTvNotify = findViewById(R.id.login_main_privacy);
        mTvPrivacy = findViewById(R.id.login_privacy);
        mEtPhone = findViewById(R.id.al_et_phone);
        mEtPsw = findViewById(R.id.al_et_psw);
        mBtnLogin = findViewById(R.id.al_btn_login);
        wxLoginLayout = findViewById(R.id.ll_login_wechat);
        qqLoginLayout = findViewById(R.id.ll_login_qq);
        backBtn = findViewById(R.id.iv_back_btn);
        rb_login = findViewById(R.id.rb_login);

        mContext = this;
        initListener();
    }

    @Override
    public void initData() {
        // Pre-fills the phone field from the user already held in GlobalInfo, if there is one.
        if (GlobalInfo.userInfo != null) {
            mEtPhone.setText(GlobalInfo.userInfo.getMobile());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销eventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void initListener() {
        // The WeChat and QQ buttons refuse to start until the agreement checkbox is ticked; the
        // phone login button set below has no such check.
        wxLoginLayout.setOnClickListener((view) -> {
            if (!rb_login.isChecked()) {
                ToastUtils.showShort("请阅读并同意用户协议和隐私政策");
                return;
            }
            goWxLogin();
        });
        qqLoginLayout.setOnClickListener((view) -> {
            if (!rb_login.isChecked()) {
                ToastUtils.showShort("请阅读并同意用户协议和隐私政策");
                return;
            }
            goQQLogin();
        });
        mTvNotify.setOnClickListener((view) -> Fhad_WebPageActivity.openActivity(this, AppConfig.url_agreement, "用户协议"));
        mTvPrivacy.setOnClickListener((view) -> Fhad_WebPageActivity.openActivity(this, AppConfig.url_private, "隐私政策"));

        backBtn.setOnClickListener((view) -> finish());
        mBtnLogin.setOnClickListener((view) -> goCodeLogin());
    }

    /**
     * Sends user type 3 with the openId that tencentListener copied into the info before posting
     * it, plus the QQ nickname and avatar URL.
     */
    private void requestQQLogin(QQUserInfo userInfo) {
        LoginRequestBean req_login = new LoginRequestBean();
        // QQ
        req_login.setUserType(3);
        req_login.setOpenid(userInfo.getOpenId());
        req_login.setNickname(userInfo.getNickname());
        req_login.setAvatar(userInfo.getFigureurl());
        LogUtils.d(TAG, "req_login:" + req_login.toString());
        MethodsRequest.login(req_login, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> loginResponseBaseEntity) {
                if (MyUtils.isResponseSuccess(loginResponseBaseEntity)) {
                    UserVo result = loginResponseBaseEntity.getData();
                    // A success with null data does nothing. A token-invalid response and any
                    // other failure only show a toast, and the screen stays open.
                    if (result != null) {
                        /*PERMISSION_NICKNAME 没有获取到 昵称和头像，现在补上*/
                        result.setNickname(userInfo.getNickname());
                        MyUtils.setNickName(userInfo.getNickname());
                        result.setAvatar(userInfo.getFigureurl());
                        /*PERMISSION_NICKNAME 没有获取到 昵称和头像，现在补上*/
                        result.setUserType(3); // 补充当前登录类型
                        ToastUtils.showShort("QQ登录成功");
                        saveLoginState(result, null);
                        LogUtils.d(TAG, "QQ login ok! ");
                    }
                } else if (MyUtils.isResponseInvalid(loginResponseBaseEntity)) {
                    ToastUtils.showShort("Token 过期");
                } else {
                    LogUtils.d(TAG, "qq server,error : " + loginResponseBaseEntity.toString());
                    ToastUtils.showShort("QQ登录异常,请换其他方式登录");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShort("QQ服务器异常，请换其他方式登录");
                new Exception(TAG + ": qq onError ").printStackTrace();
                LogUtils.e("qq setvice onError  : " + e.getMessage());
            }
        });
    }

    /**
     * On success the openId is attached to the info, which is then posted on EventBus, so
     * updateUI(QQUserInfo) carries on with it on the main thread.
     */
    private TencentListener tencentListener = new TencentListener() {
        @Override
        public void onFailed(Exception e) {
            LogUtils.e(TAG, "qq third error:" + e.getMessage());
            ToastUtils.showShort("QQ登录异常,请换其他方式登录");
        }

        @Override
        public void onLoginSuccess(QQUserInfo info, String openId) {
            super.onLoginSuccess(info, openId);
            LogUtils.d(TAG, "qq onLoginSuccess, user: " + info.toString());
            LogUtils.d(TAG, "qq onLoginSuccess ,openId:" + openId);
            info.setOpenId(openId);
            EventBus.getDefault().post(info);
        }
    };

    /**
     * Used both to start WeChat login and to handle its response in onReceiveWxEvent. Its success
     * posts WXUserInfo, which updateUI(WXUserInfo) picks up.
     */
    private WXchatListener wXchatListener = new WXchatListener() {
        @Override
        public void onFailed(Exception e) {
            LogUtils.e(TAG, "wechat login,onFailed :" + e.getMessage());
            ToastUtils.showShort("微信登录异常，请换其他方式登录:" + e.getMessage());
        }

        @Override
        public void onLoginSuccess(WXUserInfo info) {
            super.onLoginSuccess(info);
            EventBus.getDefault().post(info);
        }
    };

    /**
     * Receives the delayed message from saveLoginState. finish runs in finally, so the screen
     * closes even when showLoadSuccess throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                mHolder.showLoadSuccess();
            } catch (Exception e) {
            } finally {
                finish();
            }
        }
    };

    /**
     * Unlike the QQ path, there is no token-invalid branch and no user type is set on the result;
     * any non-success response gets the generic WeChat toast.
     */
    private void requestWXLogin(final WXUserInfo user, final LoginRequestBean req_login) {
        MethodsRequest.login(req_login, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> loginResponseBaseEntity) {
                if (MyUtils.isResponseSuccess(loginResponseBaseEntity)) {
                    UserVo result = loginResponseBaseEntity.getData();
                    if (result != null) {
                        result.setNickname(user.getNickname());
                        MyUtils.setNickName(user.getNickname());
                        result.setAvatar(user.getHeadimgurl());
                        ToastUtils.showShort("微信登录成功");
                        saveLoginState(result, null);
                        LogUtils.d(TAG, "wechat login ok! ");
                    }
                } else {
                    LogUtils.d(TAG, "wechat server,error : " + loginResponseBaseEntity.toString());
                    ToastUtils.showShort("微信登录异常，请换其他方式登录");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShort("微信服务器异常，请换其他方式登录");
                LogUtils.e(TAG, "wechat server, 服务器 error : " + e.getMessage());
            }
        });
    }

    /**
     * 执行验证码登录
     */
    private void goCodeLogin() {
        // 执行登录
        final LoginRequestBean loginRequestBean = new LoginRequestBean();
        // Phone login sends type 1 with only the text of the phone field.
        loginRequestBean.setUserType(1);
        loginRequestBean.setMobile(mEtPhone.getText().toString());

        LogUtils.d(TAG, "before login :" + loginRequestBean.toString());

        MethodsRequest.login(loginRequestBean, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> loginResponseBaseEntity) {
                // getData is read before the success check but used only on success. A failure
                // shows the server's message. This observer has no onError override, so transport
                // errors are handled only by BaseObserver.
                UserVo result = loginResponseBaseEntity.getData();
                if (MyUtils.isResponseSuccess(loginResponseBaseEntity)) {
                    LogUtils.d(TAG, "login result:" + result);
                    LogUtils.d(TAG, "login Model:" + loginResponseBaseEntity.toString());
                    if (result != null) {
                        saveLoginState(result, loginRequestBean.getMobile());
                    }
                } else {
                    ToastUtils.showShort(loginResponseBaseEntity.getMsg());
                }
            }
        });
    }


    /**
     * 记录登录结果，并退出
     */
    private void saveLoginState(UserVo result, String mobile) {
        // Only the phone path passes a mobile. The third-party paths pass null, leaving whatever
        // mobile the server result already holds.
        if (!TextUtils.isEmpty(mobile)) {
            result.setMobile(mobile);
        }
        // GlobalInfo holds the new user before it is persisted and before the UserVo is posted to
        // other subscribers.
        GlobalInfo.userInfo = result;
        LogUtils.d("login info:" + result);
        //存到本地文件和内存
        MyUtils.saveUserToLocal(LoginActivity.this);

        // 其他页面监听
        MyUtils.setLoginFlag(true);
        LogUtils.d("LoginActivity", result.toString());
        EventBus.getDefault().post(result);
        // The activity closes about 1000 ms later through mHandler; in the meantime the loading
        // view is shown.
        mHandler.sendEmptyMessageDelayed(1, 1000);

        // Goes through runOnUiThread so the loading view is shown on the main thread.
        runOnUiThread(() -> {
            showloadingDialog();
        });

    }

    private void goQQLogin() {
        TencentHelper.toTencentlogin(mContext, tencentListener);
    }

    private void goWxLogin() {
        WxRequest.goLogin(mContext, wXchatListener);
    }

    /**
     * @param msg 微信回传参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxMsg msg) {
        // WeChat's response arrives as a WxMsg event. handlerResp feeds it to wXchatListener,
        // whose success posts the WXUserInfo that updateUI(WXUserInfo) handles.
        LogUtils.e(TAG, "onReceiveWxEvent :" + msg.getResp());
        // 获取 实体，返回数据
        WxMgr.handlerResp(msg.getResp(), wXchatListener);
    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        // Wraps the activity only once and reuses the holder afterwards. The retry Runnable is
        // empty, so retry does nothing.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(this).withRetry(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    private void showloadingDialog() {
        showLoading();
    }

    //获取到微信的openId  微信uid
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(WXUserInfo info) {
        LogUtils.d(TAG, "wechat login,onSuccess :" + info);
        // Builds the WeChat request from the SDK's openid, nickname and avatar URL, and passes the
        // info along so the response can carry the same nickname and avatar.
        LoginRequestBean bean = new LoginRequestBean();
        bean.setUserType(2);//2微信登录
        bean.setOpenid(info.getOpenid());
        bean.setNickname(info.getNickname());
        bean.setAvatar(info.getHeadimgurl());
        LogUtils.d(TAG, "wechat req_login:" + bean.toString());
        requestWXLogin(info, bean);
    }

    //获取到QQ的openId  QQ uid
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(QQUserInfo info) {
        // The QQ info already carries its openId, set in tencentListener, so it goes straight to
        // requestQQLogin.
        requestQQLogin(info);
    }

}
