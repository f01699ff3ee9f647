/*
 * Robolectric tests that save shift types and shift days, open the home calendar or the month
 * count screen, and check what the views draw and bind. Labels are captured by drawn, which
 * records drawText calls on a fake canvas, and list rows by rows, which binds each adapter
 * position itself. Taps go through click so that posted main-thread work finishes before an
 * assertion, and tearDown destroys each screen so no fragment stays registered.
 */
package cn.lannemex.daoban;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannemex.daoban.bean.CalendarScheduleBean;
import cn.lannemex.daoban.bean.ScheduleBean;
import cn.lannemex.daoban.ui.activity.MonthCountActivity;
import cn.lannemex.daoban.ui.fragment.HomeFragment;

import com.common.tang.VipDialog;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.utils.MyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {
    private static final int EARLY = 0xFFE53935, NIGHT = 0xFF3949AB;
    private final Calendar now = Calendar.getInstance();
    private final int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
    private ActivityController<?> controller;

    @Before
    public void setUp() {
        server.AppServer.start();
    }

    @After
    public void tearDown() {
        // Fragments stay on the EventBus until their screen is destroyed.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Month and day get two digits, e.g. date(2024, 3, 5) gives 2024-03-05.
     */
    private static String date(int year, int month, int day) {
        return String.format("%d-%02d-%02d", year, month, day);
    }

    private static void day(String name, int color, String date) {
        new CalendarScheduleBean(name, color, date).save();
    }

    private static void click(View view) {
        view.performClick();
        // Runs the work the tap posted to the main thread before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The texts ending in suffix that the view draws, in drawing order. */
    private static List<String> drawn(View view, String suffix) {
        List<String> drawn = new ArrayList<>();
        // drawText is overridden without calling super, so it records matching text and paints
        // nothing.
        Canvas canvas = new Canvas(Bitmap.createBitmap(700, 700, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.endsWith(suffix)) drawn.add(text);
            }
        };
        // An exact 700 by 700 measure and layout give the view a size to draw into.
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 700, 700);
        view.draw(canvas);
        return drawn;
    }

    /** Each row of a ScheduleAdapter list as "name days". */
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a fresh holder, so rows are read even if the list never
            // laid them out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.tv_schedule_type)).getText() + " "
                    + ((TextView) holder.itemView.findViewById(R.id.tv_schedule_day)).getText());
        }
        // Sorting removes adapter order; only the chart checks that use drawn test order.
        java.util.Collections.sort(rows);
        return rows;
    }

    @Test
    public void calendarShowsShiftsPagesAndTagsSetTheSelectedDay() {
        // Two shift types and three days of this month, so days 1 to 3 should show 早班, 夜班, 早班.
        new ScheduleBean("早班", 0, EARLY).save();
        new ScheduleBean("夜班", 0, NIGHT).save();
        day("早班", EARLY, date(year, month, 1));
        day("夜班", NIGHT, date(year, month, 2));
        day("早班", EARLY, date(year, month, 3));
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = (AppCompatActivity) controller.get();
        HomeFragment fragment = new HomeFragment();
        // commitNow attaches the fragment at once, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        CalendarView calendar = root.findViewById(R.id.calendarView);
        TextView yearMonth = root.findViewById(R.id.tv_year_month);
        // Matching only texts ending in 班 skips day numbers and other text.
        assertEquals(List.of("早班", "夜班", "早班"), drawn(calendar, "班"));

        // Cloning and adding a month lets December roll over to January of the next year.
        Calendar next = (Calendar) now.clone();
        next.add(Calendar.MONTH, 1);
        click(root.findViewById(R.id.next_month));
        assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月", yearMonth.getText().toString());
        assertEquals(List.of(), drawn(calendar, "班"));
        click(root.findViewById(R.id.before_month));
        assertEquals(year + "年" + month + "月", yearMonth.getText().toString());
        assertEquals(List.of("早班", "夜班", "早班"), drawn(calendar, "班"));

        // Tags: 早班, 夜班, 添加, 删除. 夜班 sets the selected 10th and message 27 moves on to the 11th.
        calendar.scrollToCalendar(year, month, 10);
        ViewGroup tags = root.findViewById(R.id.custom_flow_layout);
        assertEquals(4, tags.getChildCount());
        click(tags.getChildAt(1));
        // GregorianCalendar months count from 0, hence month - 1; the lookup uses that day's local
        // midnight in millis.
        Calendar tenth = new java.util.GregorianCalendar(year, month - 1, 10);
        assertEquals("夜班", CalendarScheduleBean.getScheduleBeanByDate(tenth.getTimeInMillis()).getScheduleName());
        assertEquals(11, calendar.getSelectedCalendar().getDay());
        assertEquals(List.of("早班", "夜班", "早班", "夜班"), drawn(calendar, "班"));

        // 删除 is VIP only: a user who has not paid gets the VIP offer and the 10th keeps its shift.
        calendar.scrollToCalendar(year, month, 10);
        com.thl.utils.NumberUtil.isFastDoubleClick(); // the guard keeps its time across tests: one tap a second ago
        // Advancing the looper clock by one second puts the following tap more than 500 ms after
        // the stored time, so isRepeat, which reads elapsedRealtime, does not call it a repeat.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        click(tags.getChildAt(3));
        boolean offered = false;
        // The offer counts as shown when any child fragment of HomeFragment is a VipDialog.
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) offered |= f instanceof VipDialog;
        assertTrue(offered);
        assertEquals("夜班", CalendarScheduleBean.getScheduleBeanByDate(tenth.getTimeInMillis()).getScheduleName());
        // A paid user record from the server: 删除 clears the 10th.
        GlobalInfo.userInfo = new Gson().fromJson("{\"vip\":true}", UserVo.class);
        MyUtils.saveUserToLocal(activity);
        // With the in-memory user cleared, the stored flag is the only VIP record left.
        GlobalInfo.userInfo = null;
        calendar.scrollToCalendar(year, month, 10);
        click(tags.getChildAt(3));
        assertNull(CalendarScheduleBean.getScheduleBeanByDate(tenth.getTimeInMillis()));

        // The lunar line: 2024-02-10 is the first day of the first lunar month.
        calendar.scrollToCalendar(2024, 2, 10);
        // Only the start is checked, so anything shown after the lunar date does not matter.
        assertTrue(((TextView) root.findViewById(R.id.tv_lunar)).getText().toString().startsWith("农历-1月初一"));
    }

    @Test
    public void monthCountListsDaysPerShiftAndShowsTheEmptyMonth() {
        // Cloned and moved back, so January rolls back into the prior December.
        Calendar before = (Calendar) now.clone();
        before.add(Calendar.MONTH, -1);
        day("早班", EARLY, date(year, month, 1));
        day("早班", EARLY, date(year, month, 2));
        day("夜班", NIGHT, date(year, month, 3));
        day("早班", EARLY, date(year, month, 4));
        day("夜班", NIGHT, date(before.get(Calendar.YEAR), before.get(Calendar.MONTH) + 1, 5));
        controller = Robolectric.buildActivity(MonthCountActivity.class).setup();
        MonthCountActivity activity = (MonthCountActivity) controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // This month has three 早班 days and one 夜班 day; rows are sorted, so 夜班 comes first.
        assertEquals(List.of("夜班 1天", "早班 3天"), rows(list));
        // These labels are not sorted, so this check pins the ring chart's drawing order.
        assertEquals(List.of("早班 3天", "夜班 1天"), drawn(activity.findViewById(R.id.ring_pie_chart), "天"));
        assertEquals(List.of("早班", "夜班"), drawn(activity.findViewById(R.id.bar_chart), "班"));

        click(activity.findViewById(R.id.next_month));
        // The next month has no saved days, so the empty view replaces the charts.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.chart_nest).getVisibility());

        // Two steps back reach the previous month, whose only saved day is one 夜班.
        click(activity.findViewById(R.id.before_month));
        click(activity.findViewById(R.id.before_month));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chart_nest).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty_view).getVisibility());
        assertEquals(List.of("夜班 1天"), rows(list));
    }
}
