package com.tang.project.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own stored values (SharedPreferences "my_preferences", where the VIP flag lives too).
 */
public class SPUtils {
    public static final String FILE_NAME = "my_preferences";

    public static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
