package com.common.tang.utils;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.common.tang.MyApplication;
import com.common.tang.activity.LoginActivity2;
import com.common.tang.dialog.MyDialog;
import com.common.tang.net.MethodsRequest;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Account helpers shared by the screens.
 */
public class MyCommonUtils {

    /**
     * Reloads the logged-in user from the server and stores it (VIP flag included).
     *
     * @param notify post the new UserVo on EventBus so the open screens refresh
     */
    public static void getAndSaveUserInfo(boolean notify, Context context) {
        if (!MyUtils.isLogin()) {
            return;
        }
        final Context app = context.getApplicationContext();
        MethodsRequest.getUserInfo(new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> entity) {
                UserVo user = entity.getData();
                if (!entity.isSuccess() || user == null) {
                    return;
                }
                GlobalInfo.userInfo = user;
                MyUtils.saveUserToLocal(app);
                if (notify) {
                    EventBus.getDefault().post(user);
                }
            }
        });
    }

    /** The same refresh, used right after a login and at the home screen. */
    public static void getAndSaveUserInfo2(boolean notify, Context context) {
        getAndSaveUserInfo(notify, context);
    }

    public static void showCommonDialog(FragmentManager fragmentManager, String msg) {
        MyDialog.newInstance(MyApplication.mContext.getString(com.tang.v.R.string.dialog_default_title), 0, msg)
                .setConfirm("确定", null)
                .show(fragmentManager);
    }

    public static void hintLogin(Context context) {
        MyUtils.startActivity(context, LoginActivity2.class);
    }
}
