/*
 * Sets up the splash screen on top of the advert library's splash base class. initView sets the
 * layout, makes the status bar transparent and then fullscreen, and binds the text and image
 * views. It then hands the app-specific content to the subclass through initialAppInfo. VIP status
 * and the launch count are read from the same sources BaseHomeActivity uses, and initData
 * delegates app-wide setup to AppInitialHelper.
 */
package com.common.tang.activity;

import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lannemex.daoban.R;

import com.advertxx.fh_advertlibrary.activity.Fhad_BaseSplashActivity;
import com.common.tang.helper.AppInitialHelper;
import com.tang.project.utils.MyUtils;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

/**
 * Splash activity
 */
public abstract class BaseSplashActivity extends Fhad_BaseSplashActivity {
    private final static String TAG = BaseSplashActivity.class.getName();

    public TextView appNameTextView;
    public ImageView appIcon, smallPoster;
    public TextView posterText;

    @Override
    public boolean isVip() {
        return MyUtils.isVip(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_splash);
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);
        MyUtils.setImmersionBar(this);
        hideStatusBar();
        // bt_confirm and rl_content are fields of the library base class; they are assigned here
        // from this layout.
        bt_confirm = findViewById(com.tang.project.R.id.bt_confirm);
        rl_content = findViewById(com.tang.project.R.id.rl_content);

        //appName
        appNameTextView = findViewById(com.tang.project.R.id.tv_app_name);
        //getString
        appNameTextView.setText(getResources().getString(com.lihang.R.string.app_name));
        //app icon
        appIcon = findViewById(com.tang.project.R.id.iv_app_icon);
        posterText = findViewById(R.id.tv_poster_txt);
        smallPoster = findViewById(R.id.iv_poster_small);
        // initial app info
        initialAppInfo();

    }

    /**
     * Uses FLAG_FULLSCREEN to hide the status bar after the translucent status-bar setup in
     * initView.
     */
    private void hideStatusBar() {
        // FLAG_HIDE_STATUS_BAR //use this is for whole screen；
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 加载App信息
     */
    public abstract void initialAppInfo();


    /**
     * True only when the stored count is exactly 0. BaseHomeActivity increments the count each
     * time its view initializes, so any earlier home-screen launch makes this false.
     */
    public boolean isFirst() {
        int numberUsed = PreferenceConfig.getKeyValue("number_of_used", Integer.class);
        if (numberUsed == 0) {
            //today is the first time using
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int numberUsed() {
        // Returns the same preference value isFirst checks, for the library base class to use.
        return PreferenceConfig.getKeyValue("number_of_used", Integer.class);
    }

    @Override
    public void initData() {
        AppInitialHelper.initApp(this);
    }

}
