/*
 * Presents a login screen with phone-number login and QQ or WeChat third-party login, and each
 * path ends in MethodsRequest.login with a userType of 1 (phone), 2 (WeChat) or 3 (QQ). The SDK
 * listeners never call the server themselves; they post the user info they receive on EventBus,
 * and this activity's own @Subscribe methods pick it up on the main thread and build the request.
 * Server responses that succeed go through saveLoginState, which stores the user globally and
 * locally, posts it on EventBus, shows a loading view and finishes the activity one second later.
 * WeChat results arrive as WxMsg events and are handed to WxMgr together with the same listener
 * used to start the login.
 */
package com.common.tang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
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
import butterknife.ButterKnife;

import cn.lannemex.daoban.R;

import com.advertxx.fh_advertlibrary.activity.Fhad_WebPageActivity;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.tang.dialog.BaseNiceDialog;
import com.common.tang.net.MethodsRequest;
import com.common.tang.utils.MyCommonUtils;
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

/**
 *  Login Activity
 */
public class LoginActivity2 extends Activity {
    private static final String TAG = LoginActivity2.class.getSimpleName();

    private EditText mEtPhone;
    private EditText mEtPsw;

    private Button mBtnLogin;

    /**
     * Agreement checkbox; only the QQ and WeChat buttons check it.
     */
    private CheckBox rb_login ;

    private TextView mTvCoder;

    /**  用户协议  */
    private TextView mTvNotify;

    /**  隐私政策 */
    private TextView mTvPrivacy;

    private long exitTime = 0;

    boolean isBind = false;

    /**
     * Filled by ButterKnife.bind in onCreate through LoginActivity2_ViewBinding; every other view
     * is looked up with findViewById in initializeView.
     */
    @BindView(R.id.ll_login)
    LinearLayout loginLayout;

    private TextView wxLoginLayout;
    private TextView qqLoginLayout;



    ImageView backBtn ;
    ImageView imgCancel ;
    protected Activity mContext;

    /**
     * Created lazily by initLoadingStatusViewIfNeed, so it stays null until showLoading has run
     * once.
     */
    protected Gloading.Holder mHolder;
    private BaseNiceDialog loadingDialog;

    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        // The layout must be set before ButterKnife.bind and the findViewById calls, or they find
        // no views.
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        // Without this registration the QQUserInfo, WXUserInfo and WxMsg events posted after an
        // SDK login reach no subscriber here, and third-party login stops after the SDK step.
        EventBus.getDefault().register(this);

        initializeView();
        // Runs after initializeView because it writes into mEtPhone.
        initData();
    }

    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent();

        mTvCoder = findViewById(R.id.al_btn_code);

        mTvNotify = findViewById(R.id.login_main_privacy);

        mTvPrivacy = findViewById(R.id.login_privacy);

        mEtPhone = findViewById(R.id.al_et_phone);
        mEtPsw = findViewById(R.id.al_et_psw);

        mBtnLogin = findViewById(R.id.al_btn_login);

        wxLoginLayout = findViewById(R.id.ll_login_wechat);
        qqLoginLayout = findViewById(R.id.ll_login_qq);

        backBtn = findViewById(R.id.iv_back_btn);

        //同意隐私协议
        rb_login = findViewById(R.id.rb_login);
        imgCancel = findViewById(R.id.img_my_cancel);

        // Used as the context for the QQ and WeChat SDK login calls.
        mContext =this;
        initListener();
    }

    public void initData() {
        // Prefills the phone field from a user already held in GlobalInfo; with no user the field
        // stays empty.
        if (GlobalInfo.userInfo != null) {
            mEtPhone.setText(GlobalInfo.userInfo.getMobile());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering an object EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }



    /**
     * Returns the same layout id that onCreate passes to setContentView.
     */
    public int thisLayoutResourceId() {
        return R.layout.activity_login2;
    }


    /**
     * Both third-party logins require the agreement checkbox to be checked. If it is unchecked, a
     * toast is shown and no login starts. The agreement links and the phone login open without
     * that check.
     */
    protected void initListener(){
        // If the box is unchecked, only a toast appears and no SDK login starts; the QQ button
        // below follows the same rule.
        wxLoginLayout.setOnClickListener( v->{
            if (!rb_login.isChecked()) {
                ToastUtils.showShort("请阅读并同意用户协议和隐私政策") ;
            }else {
                goWxLogin();
            }
        });

        qqLoginLayout.setOnClickListener( v->{
            if (!rb_login.isChecked() ) {
                ToastUtils.showShort("请阅读并同意用户协议和隐私政策") ;
            }else {
                goQQLogin();
            }
        });

        mTvNotify.setOnClickListener( v->{
            // Opens the user agreement URL from AppConfig in a web page activity; the privacy link
            // below does the same with the privacy URL.
            Fhad_WebPageActivity.openActivity(this, AppConfig.url_agreement , "用户协议"  );
        });

        mTvPrivacy.setOnClickListener( v->{
            Fhad_WebPageActivity.openActivity(this, AppConfig.url_private , "隐私政策"  );
        });

        backBtn.setOnClickListener( v->{
            finish();
        });

        imgCancel.setOnClickListener( v->{
            finish();
        });

        mBtnLogin.setOnClickListener( v->{
            goCodeLogin();
        });
    }

    /**
     * Sends a userType 3 request built from the QQ openid, nickname and avatar. On success the
     * returned UserVo gets the QQ nickname, avatar and userType 3 written over it before it is
     * saved. A successful response with null data does nothing, an invalid response shows a token
     * toast, and any other response shows an error toast.
     */
    private void requestQQLogin( QQUserInfo userInfo ) {
        LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.setUserType(3);
        loginRequestBean.setOpenid(userInfo.getOpenId());
        loginRequestBean.setNickname(userInfo.getNickname());
        loginRequestBean.setAvatar(userInfo.getFigureurl());
        LogUtils.d( TAG,   "req_login:" + loginRequestBean.toString());

        MethodsRequest.login(loginRequestBean, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> userInfoModel) {
                if (MyUtils.isResponseSuccess(userInfoModel)) {
                    UserVo info = userInfoModel.getData() ;
                    if (info != null) {
                        info.setNickname(userInfo.getNickname());
                        MyUtils.setNickName(userInfo.getNickname());
                        info.setAvatar(userInfo.getFigureurl());
                        info.setUserType(3);
                        ToastUtils.showShort("QQ登录成功");
                        saveLoginState(info, null);
                        LogUtils.d(TAG, "QQ login ok! ");
                        // Runs after saveLoginState has already put the user into GlobalInfo.
                        MyCommonUtils.getAndSaveUserInfo2(true,LoginActivity2.this);
                    }
                }else if (MyUtils.isResponseInvalid( userInfoModel)){
                    ToastUtils.showShort("Token 过期");
                }
                else {
                    LogUtils.d(TAG,"qq server,error : " + userInfoModel.toString());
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

    private void goQQLogin(){
        // The result comes back through tencentListener, not as a return value.
        TencentHelper.toTencentlogin(mContext,tencentListener);
    }

    private void goWxLogin(){
        WxRequest.goLogin(mContext,wXchatListener );
    }

    /*********************
     * QQ Listener  开始
     ***************************/

    private TencentListener tencentListener = new TencentListener() {
        @Override
        public void onFailed(Exception e) {
            LogUtils.e( TAG , "qq third error:" + e.getMessage());
            ToastUtils.showShort("QQ登录异常,请换其他方式登录");
        }

        @Override
        public void onLoginSuccess(QQUserInfo userInfo, String openId) {
            super.onLoginSuccess(userInfo,openId);
            LogUtils.d(TAG, "qq onLoginSuccess, user: " + userInfo.toString());
            LogUtils.d(TAG, "qq onLoginSuccess ,openId:" + openId);
            userInfo.setOpenId(openId);
            EventBus.getDefault().post(userInfo);
        }
    };

    /*********************   QQ Listener  END  ***************************/

    /*********************   WeChat Listener  START  ***************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent( WxMsg wxMsg ){
        // 处理微信事件,微信终端返回的数据;
        LogUtils.e( TAG ,"onReceiveWxEvent :" + wxMsg.getResp());
        // Passes the raw response to WxMgr with the same listener that goWxLogin used.
        WxMgr.handlerResp( wxMsg.getResp(),wXchatListener);
    }

    private WXchatListener wXchatListener = new WXchatListener() {
        @Override
        public void onFailed(Exception e) {
            LogUtils.e(TAG ,"wechat login,onFailed :" + e.getMessage());
            // The exception message is appended to the toast text.
            ToastUtils.showShort("微信登录异常，请换其他方式登录:" + e.getMessage());
        }


        @Override
        public void onLoginSuccess(WXUserInfo userInfo ) {
            super.onLoginSuccess( userInfo );
            // Delivered to updateUI(WXUserInfo), which builds the server request.
            EventBus.getDefault().post( userInfo);
        }

    };

    /**
     * Same flow as requestQQLogin, except that userType is not set on the result and there is no
     * separate branch for an invalid response.
     */
    private void requestWXLogin( WXUserInfo user , LoginRequestBean loginRequestBean) {
        MethodsRequest.login(loginRequestBean, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> userInfoModelBaseEntity) {
                if (MyUtils.isResponseSuccess(userInfoModelBaseEntity)) {
                    UserVo info = userInfoModelBaseEntity.getData() ;
                    if (info != null) {
                        info.setNickname(user.getNickname());
                        MyUtils.setNickName(user.getNickname());
                        // The WeChat avatar field is headimgurl, where QQ uses figureurl.
                        info.setAvatar(user.getHeadimgurl());
                        ToastUtils.showShort("微信登录成功");
                        saveLoginState(info, null);
                        LogUtils.d(TAG, "wechat login ok! ");
                        MyCommonUtils.getAndSaveUserInfo2(true,LoginActivity2.this);
                    }
                }else {
                    LogUtils.d(TAG,"wechat server,error : " + userInfoModelBaseEntity.toString());
                    ToastUtils.showShort("微信登录异常，请换其他方式登录");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShort("微信服务器异常，请换其他方式登录");
                LogUtils.e( TAG, "wechat server, 服务器 error : " + e.getMessage());
            }
        });
    }



    /*********************   WeChat Listener  END  ***************************/


    /**
     * 登录
     */
    private void goCodeLogin() {
        // Phone login sends userType 1 with the mobile taken from the phone field as typed. No
        // onError is overridden, so network errors get only BaseObserver's default handling.
        LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.setUserType(1);
        loginRequestBean.setMobile(mEtPhone.getText().toString());
        LogUtils.d(TAG, "before login :" + loginRequestBean.toString());

        MethodsRequest.login(loginRequestBean, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> userInfoModel) {
                // Read before the success check but used only inside the success branch.
                UserVo info = userInfoModel.getData();
                if (MyUtils.isResponseSuccess(userInfoModel)) {
                    LogUtils.d(TAG, "login result:" + info);
                    LogUtils.d(TAG, "login Model:" + userInfoModel.toString());
                    if (info != null)
                        saveLoginState(info, loginRequestBean.getMobile());
                }else {
                    ToastUtils.showShort(  userInfoModel.getMsg());
                }
            }
        });
    }

    private void saveLoginState(UserVo userInfo, String phoneNum) {
        // The third-party paths pass null, so the mobile from the server is kept; an empty string
        // is skipped the same way.
        if (!TextUtils.isEmpty(phoneNum)) {
            userInfo.setMobile(phoneNum);
        }
        // Assigned before saveUserToLocal, which is given only the activity.
        GlobalInfo.userInfo = userInfo;
        LogUtils.d("login info:" + userInfo);
        MyUtils.saveUserToLocal(this);
        MyUtils.setLoginFlag(true) ;
        LogUtils.d( "LoginActivity", userInfo.toString());

        //发消息
        EventBus.getDefault().post(userInfo);
        // handleMessage ignores the what value, so any message finishes the activity one second
        // after login.
        mHandler.sendEmptyMessageDelayed(1, 1000);

        //更换线程，显示加载progress
        this.runOnUiThread(()->{
            showloadingDialog() ;
        }) ;
    }


    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Shows the loading success state on the Gloading holder created in showLoading.
                mHolder.showLoadSuccess() ;
            } catch (Exception e) {

            }finally {
                // Placed in finally so the activity closes even when showLoadSuccess throws.
                finish();
            }
        }
    };

    protected void initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            // Wraps this activity in a Gloading holder only once; the retry action does nothing.
            mHolder = Gloading.getDefault().wrap(this).withRetry(new Runnable() {
                @Override
                public void run() {


                }
            });
        }
    }

    /**
     * use mHolder to show loading view.
     */
    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    private void showloadingDialog(){
        showLoading() ;

    }

    /**
     * Builds a userType 2 request from the WeChat openid, nickname and headimgurl, then hands it
     * to requestWXLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI( WXUserInfo user ){
        LogUtils.d( TAG, "wechat login,onSuccess :" + user );
        LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.setUserType(2);
        loginRequestBean.setOpenid(user.getOpenid());
        loginRequestBean.setNickname(user.getNickname());
        loginRequestBean.setAvatar(user.getHeadimgurl());
        LogUtils.d( TAG,   "wechat req_login:" + loginRequestBean.toString());
        requestWXLogin( user, loginRequestBean );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI( QQUserInfo userInfo){
        // Runs on the main thread after tencentListener posts the QQ user.
        requestQQLogin(  userInfo);
    }
}
