package com.thl.commonframe.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.tang.MyApplication;

/**
 * App settings (agreement accepted, times used, auto save) in the SharedPreferences
 * "preference_config" of the application.
 */
public class PreferenceConfig {
    private static SharedPreferences sp() {
        return MyApplication.mContext.getSharedPreferences("preference_config", Context.MODE_PRIVATE);
    }

    /** The stored boolean (clazz Boolean or boolean) or int, false / 0 when unset. */
    @SuppressWarnings("unchecked")
    public static <T> T getKeyValue(String key, Class<T> clazz) {
        boolean flag = clazz == Boolean.class || clazz == boolean.class;
        return (T) (flag ? (Object) sp().getBoolean(key, false) : (Object) sp().getInt(key, 0));
    }

    /** Stores a Boolean or an Integer. */
    public static void setKeyValue(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putInt(key, (Integer) value);
        }
        editor.apply();
    }
}
