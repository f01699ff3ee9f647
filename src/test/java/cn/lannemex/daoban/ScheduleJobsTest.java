/*
 * Robolectric tests for shift types, building cycle schedules in CycleShiftEditActivity, deleting
 * cycles and the day queries on CalendarScheduleBean. Server replies and saves finish later, so
 * waitFor polls a condition and idles the main looper between 20 ms sleeps, failing after 500
 * rounds. Built days are compared as "date name" strings: expected() derives them from today's
 * date and a four-shift cycle, and allDays() reads every stored day in createTime order. open()
 * keeps each controller for tearDown. build() marks today's shift, picks the range, taps build and
 * waits for the editor to close.
 */
package cn.lannemex.daoban;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannemex.daoban.bean.CalendarScheduleBean;
import cn.lannemex.daoban.bean.ColorBean;
import cn.lannemex.daoban.bean.ScheduleBean;
import cn.lannemex.daoban.bean.request.CycleShiftBean;
import cn.lannemex.daoban.dialog.VipShowDialog;
import cn.lannemex.daoban.ui.activity.CycleShiftActivity;
import cn.lannemex.daoban.ui.activity.CycleShiftEditActivity;
import cn.lannemex.daoban.ui.fragment.ScheduleListFragment;
import cn.lannemex.daoban.utils.AdViewHelper;
import cn.lannemex.daoban.utils.CycleShiftUtil;

import com.common.tang.VipDialog;
import com.common.tang.activity.MainActivity;
import com.common.tang.helper.AppInitialHelper;
import com.tang.project.config.GlobalInfo;
import com.tang.project.utils.DateUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.AppServer;

/** Schedule jobs 1 to 3 through their screens; the cycle rotation and the day store they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {
    /**
     * The rotations the assertions expect: TWO is the editor's default cycle, and THREE is the one
     * built after picking a template from the full list.
     */
    static final List<String> TWO = Arrays.asList("白班", "夜班", "休息", "休息");
    static final List<String> THREE = Arrays.asList("白班", "中班", "夜班", "休息");
    /**
     * Every controller open() creates, closed in tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        AppServer.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, so roughly ten seconds of sleeping before the final check
        // fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle() {
        // Moves the main looper's clock 20 ms ahead and runs every task due by then, so short
        // delayed posts also fire.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    static void click(View v) {
        // Asserting the click result makes a tap on a view with no click listener fail here,
        // instead of later.
        assertTrue(v.performClick());
        idle();
    }

    static boolean shown(RecyclerView list, int count) {
        // True once the adapter holds exactly count items and the last one has a bound row, which
        // means the list has both data and layout.
        return list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(count - 1) != null;
    }

    static View row(RecyclerView list, int pos) {
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    static String day(int offset) {
        // Today's date string moved by offset days, negative for the past. Expected values and
        // picked dates both use it.
        return DateUtils.getFutureDate(DateUtils.getTodayStr(), offset);
    }

    static void pickDate(View dateRow, int offset) {
        click(dateRow);
        Calendar c = DateUtils.dateToCalendar(day(offset));
        // The date row opens a DatePickerDialog, taken as the latest dialog. It is given the
        // target year, the 0-based month and the day, then confirmed.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static List<String> names(List<CalendarScheduleBean> days) {
        List<String> names = new ArrayList<>();
        for (CalendarScheduleBean d : days) names.add(d.getCreateTime() + " " + d.getScheduleName());
        return names;
    }

    /** Days from..to (offsets from today) of a cycle with cycle[todayIndex] on today. */
    static List<String> expected(int from, int to, List<String> cycle, int todayIndex) {
        List<String> days = new ArrayList<>();
        for (int k = from; k <= to; k++) days.add(day(k) + " " + cycle.get(Math.floorMod(todayIndex + k, cycle.size())));
        return days;
    }

    static List<String> allDays() {
        // Every stored day in the database, not only one cycle's days, so a leftover or missing
        // day fails the comparison.
        return names(LitePal.order("createTime").find(CalendarScheduleBean.class));
    }

    <T extends AppCompatActivity> T open(Class<T> c, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** The 排班管理 tab, the first of the home screen. */
    ScheduleListFragment scheduleList() {
        // Each call opens a new MainActivity and scans its fragments for the schedule list tab.
        for (Fragment f : open(MainActivity.class, null).getSupportFragmentManager().getFragments()) {
            if (f instanceof ScheduleListFragment) return (ScheduleListFragment) f;
        }
        throw new AssertionError("no 排班管理 tab");
    }

    /** The cycle editor, once it lists the server's templates. */
    CycleShiftEditActivity editor(Intent intent) throws InterruptedException {
        CycleShiftEditActivity a = open(CycleShiftEditActivity.class, intent);
        // The editor is usable once its template list shows all three templates.
        waitFor(() -> shown(a.findViewById(R.id.recycler_view), 3));
        return a;
    }

    /** Marks today's shift, picks the range, builds and waits for the editor to close. */
    static void build(CycleShiftEditActivity a, int todayTag, int from, int to) throws InterruptedException {
        // A negative todayTag skips marking, so the editor keeps whichever shift is already marked
        // as today.
        if (todayTag >= 0) click(((TagFlowLayout) a.findViewById(R.id.flow_layout)).getChildAt(todayTag));
        // The end is picked before the start. Job 2 shows that an end before the current start is
        // refused with a toast.
        pickDate(a.findViewById(R.id.endDate), to);
        pickDate(a.findViewById(R.id.startDate), from);
        click(a.findViewById(R.id.tv_build_calendar));
        // A successful build finishes the editor. Waiting for that also waits for the days to be
        // saved.
        waitFor(a::isFinishing);
    }

    View dialog(ScheduleListFragment f) {
        // The dialog fragment is found again on each call, so the view returned belongs to
        // whichever ClassesDialog is currently showing.
        return ((Fragment) f.getChildFragmentManager().findFragmentByTag("ClassesDialog")).getView();
    }

    @Test
    public void job1_shiftTypesFromServerThenAddedAndEditedInClassesDialog() throws Exception {
        ScheduleListFragment f = scheduleList();
        RecyclerView types = f.getView().findViewById(R.id.recycler_view_classes);
        // Four shift types arrive from the server.
        waitFor(() -> shown(types, 4));
        // Types are read back through the de-duplicating query: 中班 comes second, and its color
        // differs from the first type's.
        List<ScheduleBean> saved = ScheduleBean.removeDupliByScheduleName();
        assertEquals("中班", saved.get(1).getScheduleName());
        assertNotEquals(saved.get(0).getColor(), saved.get(1).getColor());

        click(f.getView().findViewById(R.id.img_add_classes));
        ((EditText) dialog(f).findViewById(R.id.et_classes_name)).setText("早班");
        RecyclerView colors = dialog(f).findViewById(R.id.recycler_view_color);
        // The first two swatches show the first two default colors. Swatch 2 is then picked for
        // the new type.
        for (int i = 0; i < 2; i++) assertEquals(ColorBean.defaultColor().get(i).intValue(), ((GradientDrawable)
                row(colors, i).findViewById(R.id.item_color_img).getBackground()).getColor().getDefaultColor());
        click(row(colors, 2));
        click(dialog(f).findViewById(R.id.tv_classes_start));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Only the start time is set to 07:30. The end of 17:00 asserted below is what the dialog
        // fills in by itself.
        time.updateTime(7, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        click(dialog(f).findViewById(R.id.tv_classes_confirm));
        assertEquals(5, types.getAdapter().getItemCount());
        ScheduleBean added = ScheduleBean.removeDupliByScheduleName().get(4);
        assertEquals("早班 07:30 17:00", added.getScheduleName() + " " + added.getStartTime() + " " + added.getEndTime());
        assertEquals((int) ColorBean.defaultColor().get(2), added.getColor());

        // Tapping an existing type reopens the dialog with its name. Confirming rewrites that
        // type, so the count stays at 5.
        click(row(types, 1));
        EditText name = dialog(f).findViewById(R.id.et_classes_name);
        assertEquals("中班", name.getText().toString());
        name.setText("小中班");
        click(dialog(f).findViewById(R.id.tv_classes_confirm));
        assertEquals(5, LitePal.count(ScheduleBean.class));
        assertEquals("小中班", ScheduleBean.removeDupliByScheduleName().get(1).getScheduleName());
    }

    @Test
    public void job2_buildCycleFromMoreTemplatesWithTodayMarked() throws Exception {
        // Templates are fetched first, and the test waits until all four types are saved.
        CycleShiftUtil.getScheduleList();
        waitFor(() -> LitePal.count(ScheduleBean.class) == 4);
        CycleShiftEditActivity a = editor(null);
        TagFlowLayout cycle = a.findViewById(R.id.flow_layout);
        assertEquals("当前周期（4）天", ((TextView) a.findViewById(R.id.tv_current_cycle)).getText().toString());
        // An end date of yesterday comes before the start, so it is refused with a toast.
        pickDate(a.findViewById(R.id.endDate), -1);
        assertEquals("结束日期不能在开始日期前!", toast());
        click(a.findViewById(R.id.tv_clear_cycle));
        // After the cycle is cleared, building is refused with 请选择轮班.
        click(a.findViewById(R.id.tv_build_calendar));
        assertEquals("请选择轮班", toast());
        com.thl.utils.NumberUtil.isFastDoubleClick(); // the guard keeps its time across tests: one tap a second ago
        // Moves the clock a second past the guard's last tap, so the next tap is not treated as a
        // double click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Without VIP, tapping a custom shift opens VipDialog and adds nothing to the cycle.
        click(((TagFlowLayout) a.findViewById(R.id.custom_flow_layout)).getChildAt(0));
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("VipDialog") instanceof VipDialog);
        assertEquals(0, cycle.getChildCount());

        // The third template row opens the full template list for a result.
        click(row(a.findViewById(R.id.recycler_view), 2));
        Intent more = shadowOf(a).getNextStartedActivityForResult().intent;
        CycleShiftActivity list = open(CycleShiftActivity.class, more);
        RecyclerView all = list.findViewById(R.id.recycler_view);
        waitFor(() -> shown(all, 3));
        click(row(all, 1));
        // Tapping the second template finishes the list with result code 102.
        assertEquals(102, shadowOf(list).getResultCode());
        // The result intent is written to a Parcel and a new Intent is read back, so the editor
        // receives it in parcelled form, the way a real activity result arrives.
        Parcel p = Parcel.obtain();
        shadowOf(list).getResultIntent().writeToParcel(p, 0);
        p.setDataPosition(0);
        shadowOf(a).receiveResult(more, 102, Intent.CREATOR.createFromParcel(p));

        // Shift 2 (夜班) is marked as today and days -5 to 10 are built. Day -5 gets
        // THREE[floorMod(2 - 5, 4)] = THREE[1], which is 中班.
        build(a, 2, -5, 10);
        assertEquals(expected(-5, 10, THREE, 2), allDays());
        // The first stored day carries the colorPrimary resource color.
        assertEquals(a.getResources().getColor(R.color.colorPrimary), LitePal.findFirst(CalendarScheduleBean.class).getColor());
        CycleShiftBean built = CycleShiftBean.getCycleShiftBeans().get(0);
        // The saved cycle records its range, its length of 4 and its shift names joined with "、".
        assertEquals(day(-5) + " " + day(10) + " 4 白班、中班、夜班、休息",
                built.getStartTime() + " " + built.getEndTime() + " " + built.getDays() + " " + built.getShortName());
    }

    @Test
    public void job2_withoutVipTheDailyAllowanceEndsInTheVipOffer() throws Exception {
        // Loads the goods list, which must be present before the VIP offer can be shown.
        AppInitialHelper.appStartRequest(RuntimeEnvironment.getApplication());
        waitFor(() -> GlobalInfo.goodsInfoCliVos != null && !GlobalInfo.goodsInfoCliVos.isEmpty());
        // Each build covers one day at offsets 0, 1, 2 and so on. The ranges never overlap, so the
        // daily allowance is what stops the next build.
        for (int i = 0; i < AdViewHelper.DAILY_VIEWS; i++) build(editor(null), -1, i, i);
        assertEquals(AdViewHelper.DAILY_VIEWS, LitePal.count(CycleShiftBean.class));
        CycleShiftEditActivity a = editor(null);
        // One more day after the allowance opens VipShowDialog and saves no new cycle.
        pickDate(a.findViewById(R.id.endDate), AdViewHelper.DAILY_VIEWS);
        pickDate(a.findViewById(R.id.startDate), AdViewHelper.DAILY_VIEWS);
        click(a.findViewById(R.id.tv_build_calendar));
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("VipShowDialog") instanceof VipShowDialog);
        assertEquals(AdViewHelper.DAILY_VIEWS, LitePal.count(CycleShiftBean.class));
    }

    @Test
    public void job3_deletingACycleRemovesItsDaysAndItself() throws Exception {
        build(editor(null), -1, 0, 6);
        // A day-9 entry is written directly, outside the 0 to 6 cycle, to show that deleting the
        // cycle leaves it alone.
        CalendarScheduleBean.updateNameByDate("白班", 1, DateUtils.dateToCalendar(day(9)).getTimeInMillis());
        ScheduleListFragment f = scheduleList();
        RecyclerView cycles = f.getView().findViewById(R.id.recycler_view_schedule);
        waitFor(() -> shown(cycles, 1));
        TextView start = row(cycles, 0).findViewById(R.id.startTime);
        assertEquals("开始时间：" + day(0), start.getText().toString());
        // A positive width shows the row has been laid out, not just bound.
        assertTrue(start.getWidth() > 0);
        click(f.getView().findViewById(R.id.img_delete_schedule));
        // In delete mode the short name stays laid out next to the delete icon.
        assertTrue(row(cycles, 0).findViewById(R.id.shortName).getWidth() > 0);
        click(row(cycles, 0).findViewById(R.id.shift_delete_img));
        // In this confirmation, tv_dialog_cancel is the button that goes ahead with the delete.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        waitFor(() -> cycles.getAdapter().getItemCount() == 0);
        assertEquals(0, LitePal.count(CycleShiftBean.class));
        // Only the directly written day 9 remains.
        assertEquals(Arrays.asList(day(9) + " 白班"), allDays());
    }

    @Test
    public void rotation_aCycleStartingLaterBeginsWithItsFirstShift() throws Exception {
        build(editor(null), 3, 3, 9);
        // A cycle starting 3 days from now with shift 3 marked as today puts TWO[floorMod(-3 + 3,
        // 4)] = 白班 on its first day.
        assertEquals(expected(3, 9, TWO, -3), allDays());
    }

    @Test
    public void rotation_editingACycleKeepsTodaysShiftAndReplacesItsDays() throws Exception {
        // With shift 1 marked, today is 夜班 and day 12 gets TWO[floorMod(13, 4)] = 夜班.
        build(editor(null), 1, 0, 12);
        assertEquals(expected(0, 12, TWO, 1), allDays());
        CycleShiftEditActivity over = editor(null);
        pickDate(over.findViewById(R.id.endDate), 20);
        // Days 12 to 20 overlap the existing cycle on day 12, so the build is refused and nothing
        // is stored.
        pickDate(over.findViewById(R.id.startDate), 12);
        click(over.findViewById(R.id.tv_build_calendar));
        assertEquals("所选日期与已有排班重叠", toast());
        assertEquals(expected(0, 12, TWO, 1), allDays());
        assertEquals(1, LitePal.count(CycleShiftBean.class));
        ScheduleListFragment f = scheduleList();
        RecyclerView cycles = f.getView().findViewById(R.id.recycler_view_schedule);
        waitFor(() -> shown(cycles, 1));
        // Tapping the cycle's row opens the editor with that cycle's intent, which is taken from
        // the activity's started intents.
        click(row(cycles, 0).findViewById(R.id.rl_root));
        CycleShiftEditActivity edit = editor(shadowOf(f.requireActivity()).getNextStartedActivity());
        TagFlowLayout cycle = edit.findViewById(R.id.flow_layout);
        assertEquals(4, cycle.getChildCount());
        // The reopened editor shows all four shifts and restores the today mark on shift 1.
        assertEquals(View.VISIBLE, cycle.getChildAt(1).findViewById(R.id.img_today).getVisibility());
        // Rebuilding -7 to 4 without tapping a shift keeps 夜班 on today. All of the old days are
        // replaced, including 5 to 12, and the same cycle record takes the new start.
        build(edit, -1, -7, 4);
        assertEquals(expected(-7, 4, TWO, 1), allDays());
        assertEquals(1, LitePal.count(CycleShiftBean.class));
        assertEquals(day(-7), CycleShiftBean.getCycleShiftBeans().get(0).getStartTime());
    }

    @Test
    public void store_monthQueriesCountsAndDayChanges() {
        // 2024 is a leap year. The four days straddle both ends of February.
        for (String d : new String[]{"2024-01-31", "2024-02-01", "2024-02-29", "2024-03-01"}) new CalendarScheduleBean("白班", 1, d).save();
        long feb29 = DateUtils.dateToCalendar("2024-02-29").getTimeInMillis();
        // Both the name and the color value of 29 February change.
        CalendarScheduleBean.updateNameByDate("夜班", 2, feb29);
        // The month is 1-based here, and only February's two days come back.
        assertEquals(Arrays.asList("2024-02-01 白班", "2024-02-29 夜班"), names(CalendarScheduleBean.getScheduleBean(2024, 2)));
        // Counts days named 白班 in the month. 29 February no longer counts after the rename.
        assertEquals(1, CalendarScheduleBean.getCalendarDays(2024, 2, "白班"));
        assertEquals(2, CalendarScheduleBean.getScheduleBeanByDate(feb29).getColor());
        CalendarScheduleBean.deleteByDate(feb29);
        assertNull(CalendarScheduleBean.getScheduleBeanByDate(feb29));
        assertEquals(3, LitePal.count(CalendarScheduleBean.class));
    }
}
