package com.tang.project.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The purchase check: only a stored server record that says paid makes the user VIP. */
@RunWith(RobolectricTestRunner.class)
public class MyUtilsVipTest {
    private static UserVo fromServer(String json) {
        return new Gson().fromJson(json, UserVo.class);
    }

    @Test
    public void vipOnlyWhileTheStoredServerRecordSaysPaid() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(MyUtils.isVip(context));

        // logged in with an unpaid record, as LoginActivity.saveLoginState stores it
        GlobalInfo.userInfo = fromServer("{\"id\":\"u7\",\"mobile\":\"13800000000\",\"vip\":false}");
        MyUtils.saveUserToLocal(context);
        MyUtils.setLoginFlag(true);
        assertFalse(MyUtils.isVip(context));

        // the user survives a restart (nothing in memory)
        GlobalInfo.userInfo = null;
        assertEquals("u7", MyUtils.getUserId(context));
        assertFalse(MyUtils.isVip(context));

        GlobalInfo.userInfo = fromServer("{\"id\":\"u7\",\"vip\":true}");
        MyUtils.saveUserToLocal(context);
        assertTrue(MyUtils.isVip(context));

        // SettingActivity's logout writes false there
        context.getSharedPreferences("my_preferences", 0).edit().putBoolean("user_vip", false).apply();
        MyUtils.setLoginFlag(false);
        assertFalse(MyUtils.isVip(context));
        assertEquals("", MyUtils.getUserId(context));
    }
}
