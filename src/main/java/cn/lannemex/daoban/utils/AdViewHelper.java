/*
 * Stores one day stamp and one count in the ad_view_count preferences. A count saved on any day
 * other than today reads as zero, so the allowance starts again at the first increment of a new
 * day.
 */
package cn.lannemex.daoban.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tang.project.utils.DateUtils;


/**
 * The daily allowance of calendar builds without VIP: builds are counted per day.
 */
public class AdViewHelper {
    public static final int DAILY_VIEWS = 3;

    public static boolean canShowAdToday(Context context) {
        return todayCount(context) < DAILY_VIEWS;
    }

    public static void incrementViewCount(Context context) {
        int count = todayCount(context);
        prefs(context).edit().putString("day", DateUtils.getTodayStr()).putInt("count", count + 1).apply();
    }

    /**
     * Example: saved day yesterday with count 3 gives 0, so canShowAdToday is true and the next
     * increment writes today with count 1.
     */
    private static int todayCount(Context context) {
        SharedPreferences prefs = prefs(context);
        return DateUtils.getTodayStr().equals(prefs.getString("day", "")) ? prefs.getInt("count", 0) : 0;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_view_count", Context.MODE_PRIVATE);
    }
}
