package cn.lannemex.daoban.utils;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PickerViewUtils {
    public interface OnDateSelectListener {
        void onDateSelect(String date);
    }

    /**
     * A date picker opened on the calendar's date; the picked date goes to the listener in the
     * pattern.
     */
    public static void showDatePicker(Activity activity, Calendar calendar, String pattern, OnDateSelectListener listener) {
        new DatePickerDialog(activity, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            listener.onDateSelect(new SimpleDateFormat(pattern, Locale.US).format(picked.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
