package com.tang.project.utils;

import android.os.SystemClock;

/**
 * Guards the pay button against repeated taps.
 */
public class ClickUtils {
    private static long lastClickTime;

    /** True when the previous call was less than a second ago. */
    public static synchronized boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        // a first call, or a clock that started again, is never a repeat
        boolean fast = lastClickTime > 0 && time > lastClickTime && time - lastClickTime < 1000;
        lastClickTime = time;
        return fast;
    }
}
