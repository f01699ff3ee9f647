package com.thl.utils;

import com.tang.project.utils.ClickUtils;

public class NumberUtil {
    private static final long[] lastClickTime = {0};

    /** True when the previous call was less than half a second ago. */
    public static boolean isFastDoubleClick() {
        return ClickUtils.isRepeat(lastClickTime, 500);
    }
}
