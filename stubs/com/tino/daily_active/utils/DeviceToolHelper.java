// Stands in for the daily-active reporting library (com.tino.daily_active): reports nothing.
package com.tino.daily_active.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class DeviceToolHelper {
    public static void init(WeakReference<Activity> activity, String packageName) {
    }
}
