// Stand-in for com.green.mainlibrary.utils.ScreenUtils: the screen size in pixels.
package com.green.mainlibrary.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
