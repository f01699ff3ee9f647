package com.tang.project.utils;

import android.os.SystemClock;

/**
 * Guards the pay button against repeated taps.
 */
public class ClickUtils {
    private static final long[] lastClickTime = {0};

    /** True when the previous call was less than a second ago. */
    public static boolean isFastClick() {
        return isRepeat(lastClickTime, 1000);
    }

    /** True when the tap kept in last[0] was less than gap ms ago; keeps this tap there. */
    public static synchronized boolean isRepeat(long[] last, long gap) {
        long time = SystemClock.elapsedRealtime();
        // a first call, or a clock that started again, is never a repeat
        boolean fast = last[0] > 0 && time > last[0] && time - last[0] < gap;
        last[0] = time;
        return fast;
    }
}
