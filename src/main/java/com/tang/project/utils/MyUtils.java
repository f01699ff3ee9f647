package com.tang.project.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.common.tang.MyApplication;
import com.google.gson.Gson;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

/**
 * Login state, the stored user and small screen helpers. The user is kept as JSON under
 * "login_info" and its VIP flag under "user_vip" in "my_preferences", so both survive a restart.
 */
public class MyUtils {
    private static final String LOGIN_INFO = "login_info", USER_VIP = "user_vip", LOGIN_FLAG = "login_flag";

    /** The purchase check: only a user record from the server that says paid makes it true. */
    public static boolean isVip(Context context) {
        return SPUtils.sp(context).getBoolean(USER_VIP, false);
    }

    public static boolean isLogin() {
        return SPUtils.sp(MyApplication.mContext).getBoolean(LOGIN_FLAG, false);
    }

    public static void setLoginFlag(boolean login) {
        SPUtils.sp(MyApplication.mContext).edit().putBoolean(LOGIN_FLAG, login).apply();
    }

    /** Stores GlobalInfo.userInfo (the server's record) and its VIP flag; a null user clears both. */
    public static void saveUserToLocal(Context context) {
        UserVo user = GlobalInfo.userInfo;
        SPUtils.sp(context).edit()
                .putString(LOGIN_INFO, user == null ? null : new Gson().toJson(user))
                .putBoolean(USER_VIP, user != null && user.isVip())
                .apply();
    }

    public static void setNickName(String nickName) {
        SPUtils.sp(MyApplication.mContext).edit().putString("nick_name", nickName).apply();
    }

    public static void setHeaderImagePath(String path) {
        SPUtils.sp(MyApplication.mContext).edit().putString("header_image_path", path).apply();
    }

    /** The logged-in user's id (from memory, else from the stored user), "" when logged out. */
    public static String getUserId(Context context) {
        if (!SPUtils.sp(context).getBoolean(LOGIN_FLAG, false)) {
            return "";
        }
        UserVo user = GlobalInfo.userInfo;
        if (user == null) {
            user = new Gson().fromJson(SPUtils.sp(context).getString(LOGIN_INFO, null), UserVo.class);
        }
        return user == null || user.getId() == null ? "" : user.getId();
    }

    public static boolean isResponseSuccess(BaseEntity<?> entity) {
        return entity != null && entity.isSuccess();
    }

    /** The server answers 401 when the login token is no longer valid. */
    public static boolean isResponseInvalid(BaseEntity<?> entity) {
        return entity != null && entity.getCode() == 401;
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void startActivity(Context context, Class<?> clazz) {
        startActivity(context, clazz, null);
    }

    public static void startActivity(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityThenKill(Activity activity, Class<?> clazz) {
        activity.startActivity(new Intent(activity, clazz));
        activity.finish();
    }

    public static void readyGoForResult(Activity activity, Class<?> clazz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clazz), requestCode);
    }

    public static void setImmersionBar(Activity activity) {
        StatusBarTransluteUtils.newInstance(activity).setStatusBarTransparent();
    }

    public static void optimizeRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }
}
