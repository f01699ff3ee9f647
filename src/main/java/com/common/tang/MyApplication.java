package com.common.tang;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.common.tang.bean.FreeTimeModel;
import com.tang.project.utils.SPUtils;

import org.litepal.LitePal;

/**
 * The application: keeps the app context and the pay settings of the start data.
 */
public class MyApplication extends Application {
    public static Context mContext;
    /** Defaults until AppInitialHelper.appStartRequest brings the server's settings. */
    public static FreeTimeModel freeTimeModel = new FreeTimeModel();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        LitePal.initialize(this);
    }

    /** Records, once, when the home screen was first opened: the start of the ad-free time. */
    public static void setAdvertFreeTime() {
        SharedPreferences sp = SPUtils.sp(mContext);
        if (sp.getLong("advert_free_time", 0) == 0) {
            sp.edit().putLong("advert_free_time", System.currentTimeMillis()).apply();
        }
    }
}
