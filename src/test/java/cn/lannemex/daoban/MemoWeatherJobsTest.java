/*
 * Robolectric tests that drive the home screen's memo calendar, weather line, city search and
 * watermark tab through their real views. Every activity is opened through start(), which keeps
 * its controller for tearDown and idles the main looper so posted work has run before anything is
 * checked. home(tab) switches to a tab and stores that tab's root view, calendar and list in
 * fields that marked(), titles() and select() then read, so it must run before those helpers.
 * Memos are saved straight to LitePal before the screen opens. marked() reads the calendar's marks
 * by catching the text it draws onto an off-screen canvas.
 */
package cn.lannemex.daoban;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lannemex.daoban.bean.MemoBean;
import cn.lannemex.daoban.bean.MyCityBean;
import cn.lannemex.daoban.ui.activity.AddMemoActivity;
import cn.lannemex.daoban.ui.activity.SearchCityActivity;
import cn.lannemex.daoban.utils.HeContentUtil;

import com.common.tang.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.CalendarView;
import com.tang.project.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemoWeatherJobsTest {
    /**
     * Read once per test instance. year and month come from it, with month made 1-based because
     * Calendar.MONTH counts from 0 (March gives 2, stored as 3), so the dates a test builds fall
     * in the month the calendar opens on.
     */
    private final Calendar now = Calendar.getInstance();
    private final int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
    /**
     * Holds every controller start() creates, so tearDown can close all of them, including detail
     * and search screens opened during a test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private View root;
    private CalendarView cal;
    private RecyclerView list;

    @Before
    public void setUp() {
        server.AppServer.start();
        // The current city id and name are set before any screen opens; the weather test expects
        // this name on the home tab before a search changes it.
        HeContentUtil.NOW_CITY_ID = "101010100";
        HeContentUtil.NOW_CITY_NAME = "北京";
    }

    @After
    public void tearDown() {
        // The controllers leave setup() resumed, so they are stepped down in lifecycle order:
        // pause, then stop, then destroy.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume; the idle that follows lets
        // the work those callbacks post finish.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    private MainActivity home(int tab) {
        MainActivity home = start(MainActivity.class, null);
        home.setSelectTab(tab);
        idle();
        // The fragment's view is read only after the idle, once the tab switch has run. root, cal
        // and list are replaced on every call.
        root = home.fragments.get(tab).getView();
        cal = root.findViewById(R.id.calendarView);
        list = root.findViewById(R.id.recycler_view);
        return home;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** utilcode's toast shows its text in its own view. */
    private static String toast() {
        // The latest toast's own view is searched for the standard message id, because the toast
        // helper places its text there.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static long at(int y, int m, int d, int h, int min) {
        // GregorianCalendar counts months from 0, hence m - 1: at(2024, 4, 30, 23, 59) is 30 April
        // 2024 at 23:59 local time.
        return new GregorianCalendar(y, m - 1, d, h, min).getTimeInMillis();
    }

    private static void memo(String title, long millis) {
        // The memo's date string comes from DateUtils.getFormatDate2 of the instant. save() writes
        // it to LitePal, so the screen finds it when it loads.
        MemoBean memo = new MemoBean(DateUtils.getFormatDate2(millis));
        memo.setTitle(title);
        memo.save();
    }

    private static void layout(View view) {
        // An exact 700×700 measure and layout give a detached view a size, so the calendar can
        // draw and the RecyclerView can create child rows without a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 700, 700);
    }

    /** The days the calendar draws with a "事" mark. */
    private List<String> marked() {
        List<String> days = new ArrayList<>();
        // A one-element array so the anonymous Canvas subclass can update it. It holds the most
        // recent day number drawn.
        String[] last = {null};
        layout(cal);
        cal.draw(new Canvas(Bitmap.createBitmap(700, 700, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Any all-digit text counts as a day number. A "事" drawn after it is credited to
                // that day, so this depends on each day's number being drawn before its mark.
                if (text.matches("\\d+")) last[0] = text;
                if (text.equals("事")) days.add(last[0]);
            }
        });
        return days;
    }

    private List<String> titles() {
        layout(list);
        List<String> titles = new ArrayList<>();
        // Only rows the layout created are read, so a day with more memos than fit in 700 px would
        // show only part of its list.
        for (int i = 0; i < list.getChildCount(); i++) titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        return titles;
    }

    private void select(int y, int m, int d) {
        // Scrolling to the date also selects it. The idle lets the selection listener refresh the
        // list before titles() reads it.
        cal.scrollToCalendar(y, m, d);
        idle();
    }

    private static void fillTodo(Fragment dialog, String title) {
        // The tag search returns a Fragment, so it is cast to DialogFragment to reach its dialog.
        // The title is typed and the sure button is tapped.
        Dialog d = ((DialogFragment) dialog).getDialog();
        ((EditText) d.findViewById(R.id.et_to_do_title)).setText(title);
        click(d.findViewById(R.id.tv_sure));
    }

    @Test
    public void calendarMarksMemoDaysAndSelectedDayListsItsMemos() {
        // Two memos fall on day 9 of the current month. The two from last year sit one minute
        // before and one minute after midnight between 30 April and 1 May.
        memo("体检", at(year, month, 9, 8, 0));
        memo("开会", at(year, month, 9, 14, 0));
        memo("月末", at(year - 1, 4, 30, 23, 59));
        memo("月初", at(year - 1, 5, 1, 0, 1));
        home(2);
        // Only day 9 is marked, since last year's memos are outside the month on screen.
        assertEquals(List.of("9"), marked());
        select(year, month, 9);
        // The 14:00 memo is listed before the 08:00 one.
        assertEquals(List.of("开会", "体检"), titles());
        // memos at either end of a day stay on it, in the day's list and in the month's marks
        select(year - 1, 4, 30);
        // The 23:59 memo stays on the 30th, and the 00:01 memo on 1 May does not appear there.
        assertEquals(List.of("月末"), titles());
        assertEquals(List.of("30"), marked());
    }

    @Test
    public void addEditAndDeleteMemosOfTheSelectedDay() {
        memo("买菜", at(year, month, 5, 0, 0));
        MainActivity home = home(2);
        select(year, month, 12);
        click(root.findViewById(R.id.tv_delete));
        // Day 12 has no memos, so delete and update both answer with a toast and open nothing.
        assertEquals("当前没有可删除的事项哦", toast());
        click(root.findViewById(R.id.tv_update));
        assertEquals("当前没有可修改的事项哦", toast());

        click(root.findViewById(R.id.tv_add));
        // The add dialog is looked up in the tab fragment's child manager. The edit dialog further
        // down is looked up in the activity's manager.
        fillTodo(home.fragments.get(2).getChildFragmentManager().findFragmentByTag("TodoDialog"), "交房租");
        assertEquals(List.of("交房租"), titles());
        // Marks come back in drawing order, so the 5th comes before the 12th.
        assertEquals(List.of("5", "12"), marked());

        click(root.findViewById(R.id.tv_update));
        click(list.getChildAt(0).findViewById(R.id.img_mode));
        fillTodo(home.getSupportFragmentManager().findFragmentByTag("TodoDialog"), "交水费");
        assertEquals(List.of("交水费"), titles());
        // The lookup takes midnight of day 12 and finds the edited memo under the new title.
        assertEquals("交水费", MemoBean.getMemosByDate(at(year, month, 12, 0, 0)).get(0).getTitle());
        // Still two memos in all, so the edit replaced the title instead of adding a row.
        assertEquals(2, LitePal.count(MemoBean.class));

        click(root.findViewById(R.id.tv_delete));
        // In delete mode, tapping a row's mode icon opens the MyRightDialog confirmation in the
        // activity's fragment manager.
        click(list.getChildAt(0).findViewById(R.id.img_mode));
        DialogFragment confirm = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("MyRightDialog");
        click(confirm.getDialog().findViewById(R.id.tv_dialog_confirm));
        assertEquals(List.of(), titles());
        // The deleted memo's day loses its mark, and day 5 keeps its mark.
        assertEquals(List.of("5"), marked());
    }

    @Test
    public void tappedMemoOpensItsDetailWhichSavesAnEdit() {
        memo("买菜", at(year, month, 5, 0, 0));
        MainActivity home = home(2);
        select(year, month, 5);
        click(list.getChildAt(0));
        // Robolectric records the start without launching the screen, so the intent is taken here
        // and started by hand on the next lines.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AddMemoActivity.class.getName(), intent.getComponent().getClassName());
        AddMemoActivity detail = start(AddMemoActivity.class, intent);
        EditText title = detail.findViewById(R.id.et_memo_title);
        assertEquals("买菜", title.getText().toString());
        title.setText("买水果");
        click(detail.findViewById(R.id.tv_memo_save));
        assertTrue(detail.isFinishing());
        // list still points at the home tab's list, which shows the saved title once the detail
        // screen has finished.
        assertEquals(List.of("买水果"), titles());
    }

    @Test
    public void yearLabelOpensYearPickerAndThePickedYearShowsWithItsMarks() {
        // The memo is four years back, in the same month, which is the month the picker's year
        // opens on.
        memo("年检", at(year - 4, month, 20, 0, 0));
        home(2);
        TextView yearLabel = root.findViewById(R.id.tv_year), monthLabel = root.findViewById(R.id.tv_month);
        click(yearLabel);
        // While the year picker is open, the month label is hidden.
        assertEquals(View.GONE, monthLabel.getVisibility());
        layout(cal);
        // The picker lists twelve years from year - 4 in rows of three: tap the first.
        cal.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 50, 0));
        idle();
        assertEquals(String.valueOf(year - 4), yearLabel.getText().toString());
        assertEquals(View.VISIBLE, monthLabel.getVisibility());
        assertEquals(List.of("20"), marked());
    }

    private void assertWeatherLine(String city, String min, String text, int icon) {
        assertEquals(city, ((TextView) root.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(min, ((TextView) root.findViewById(R.id.tv_weather)).getText().toString());
        assertEquals(text, ((TextView) root.findViewById(R.id.weather_text)).getText().toString());
        // The icon is checked by the resource id its drawable was created from, which
        // Robolectric's shadow records.
        assertEquals(icon, shadowOf(((ImageView) root.findViewById(R.id.iv_weather)).getDrawable()).getCreatedFromResId());
    }

    private SearchCityActivity searchCity(MainActivity home, String name) {
        click(root.findViewById(R.id.tv_city));
        // Tapping the city name starts SearchCityActivity. The intent is taken and started by
        // hand, as with the memo detail.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchCityActivity.class.getName(), intent.getComponent().getClassName());
        SearchCityActivity search = start(SearchCityActivity.class, intent);
        ((EditText) search.findViewById(R.id.et_search_city)).setText(name);
        click(search.findViewById(R.id.tv_search));
        // list is pointed at the search results, so later reads of list in the calling test see
        // those rows.
        list = search.findViewById(R.id.recycler_view);
        layout(list);
        return search;
    }

    @Test
    public void weatherLineShowsTodayOfTheCityPickedInSearch() {
        MainActivity home = home(0);
        // The first line shows the city set in setUp, with -3, 晴 and the sunny icon.
        assertWeatherLine("北京", "-3", "晴", R.mipmap.weather_sunny);
        SearchCityActivity search = searchCity(home, "杭州");
        TextView row = (TextView) list.getChildAt(0);
        assertEquals("杭州 杭州 浙江省", row.getText().toString());
        click(row);
        assertTrue(search.isFinishing());
        // started.get(0) is the home controller because home(0) ran first. Pausing and resuming it
        // brings the tab back to the front, and the weather line then shows the picked city.
        started.get(0).pause().resume();
        idle();
        assertWeatherLine("杭州", "4", "小雨", R.mipmap.weather_rain);
    }

    @Test
    public void unknownCityReportsItsErrorAndSavesNothing() {
        searchCity(home(0), "火星");
        assertEquals("未找到城市：火星", toast());
        // An unknown name leaves the result list empty and saves no MyCityBean.
        assertEquals(0, list.getChildCount());
        assertEquals(0, LitePal.count(MyCityBean.class));
    }

    @Test
    public void watermarkTabShowsTheWatermarkPickedInTheDialog() {
        MainActivity home = home(3);
        Fragment tab = home.fragments.get(3);
        click(root.findViewById(R.id.tv_choose_watermark));
        // The watermark type dialog is a child of the tab fragment, so it is found through the
        // tab's child manager.
        DialogFragment dialog = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("WaterMarkTypeDialog");
        TabLayout tabs = dialog.getDialog().findViewById(R.id.tablayout);
        assertEquals("考勤打卡", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        idle();
        ViewPager pager = dialog.getDialog().findViewById(R.id.viewpager);
        // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager's id plus the
        // position, so this finds the page for tab 1.
        Fragment page = dialog.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1");
        list = page.getView().findViewById(R.id.recycler_view);
        layout(list);
        click(list.getChildAt(0));
        assertEquals("上班打卡", ((TextView) root.findViewById(R.id.tv_watermark_name)).getText().toString());
        assertEquals(R.mipmap.wm_daka_on, shadowOf(((ImageView) root.findViewById(R.id.iv_watermark)).getDrawable()).getCreatedFromResId());
        // Picking a watermark closes the dialog, so its tag no longer resolves.
        assertNull(tab.getChildFragmentManager().findFragmentByTag("WaterMarkTypeDialog"));
    }
}
