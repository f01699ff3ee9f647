package com.thl.utils;

import android.os.SystemClock;

public class NumberUtil {
    private static long lastClickTime;

    /** True when the previous call was less than half a second ago. */
    public static synchronized boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        // a first call, or a clock that started again, is never a repeat
        boolean fast = lastClickTime > 0 && time > lastClickTime && time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }
}
