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

    /** The stored value, or 0 / false / null when unset; clazz may be primitive (boolean.class). */
    @SuppressWarnings("unchecked")
    public static <T> T getKeyValue(String key, Class<T> clazz) {
        SharedPreferences sp = sp();
        Object value;
        if (clazz == Boolean.class || clazz == boolean.class) {
            value = sp.getBoolean(key, false);
        } else if (clazz == Integer.class || clazz == int.class) {
            value = sp.getInt(key, 0);
        } else if (clazz == Long.class || clazz == long.class) {
            value = sp.getLong(key, 0L);
        } else if (clazz == Float.class || clazz == float.class) {
            value = sp.getFloat(key, 0f);
        } else {
            value = sp.getString(key, null);
        }
        return (T) value;
    }

    public static void setKeyValue(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
