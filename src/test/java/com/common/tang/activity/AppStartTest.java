/*
 * Drives a first launch under Robolectric with native graphics. setUp starts AppServer, the splash
 * is built, and "agree" is clicked in the latest dialog. MainActivity is then built from the
 * intent the splash started. Tabs are found by walking the view tree for their titles, and
 * switches are checked through the bar's position and which fragment is visible. The agreement
 * flag the click stores stays set for the second splash built at the end, so that last check
 * relies on the first part running before it.
 */
package com.common.tang.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.next.easynavigation.view.EasyNavigationBar;
import com.tang.project.message.DataOperatMessage;
import com.thl.commonframe.config.PreferenceConfig;

import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.lannemex.daoban.R;
import server.AppServer;

/**
 * The app's first start, as a user makes it: the splash asks for the agreement, agreeing opens
 * MainActivity with its five tabs; message 23 brings up the calendar and back once shows the exit
 * hint. Also the README's start command: it prints the tabs and the tab
 * shown, and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Before
    public void setUp() {
        // Started before each test, ahead of any activity, so it is up before the splash and main
        // screens are built.
        AppServer.start();
    }

    @Test
    public void firstStartAgreesAndShowsTheFiveTabs() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The agreement is shown during setup(), so it is the latest dialog Robolectric recorded;
        // this gives null if none was shown.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the first start asks for the agreement", agreement);
        agreement.findViewById(R.id.tv_agree).performClick();
        // Runs the main-thread work the click posted, so the stored preference and the finishing
        // state are in place before they are asserted.
        ShadowLooper.idleMainLooper();
        assertTrue(PreferenceConfig.getKeyValue("Accept_Agreement", boolean.class));
        assertTrue(splash.isFinishing());
        // getNextStartedActivity takes the intent off Robolectric's queue; the same intent is
        // passed on below, so MainActivity gets whatever extras the splash set.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        EasyNavigationBar bar = main.getNavigationBar();
        // The tab row is taken to be the bar's last child, and all five titles are searched for
        // inside it.
        View tabRow = bar.getChildAt(bar.getChildCount() - 1);
        String[] titles = {"排班管理", "排班日历", "待办事项", "水印打卡", "个人中心"};
        StringBuilder shown = new StringBuilder("tabs:");
        for (String title : titles) {
            TextView tab = findText(tabRow, title);
            assertNotNull(title, tab);
            shown.append(' ').append(title);
        }
        assertEquals(0, bar.getCurrentPosition());
        System.out.println(shown);
        // Only fragments 0 and 1 are used: index 0 goes with the first tab and index 1 with the
        // calendar tab, as the checks below confirm.
        System.out.println("tab shown: " + titles[bar.getCurrentPosition()] + " (" + main.fragments.get(0).getClass().getSimpleName() + ")");
        assertTrue(main.fragments.get(0).isVisible());

        ((View) findText(tabRow, "排班日历").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        // The click went to the title's parent, the tab cell, not to the TextView, and it moved
        // the bar to position 1. Fragment 1 is shown and fragment 0 is hidden.
        assertEquals(1, bar.getCurrentPosition());
        assertTrue(main.fragments.get(1).isVisible());
        assertFalse(main.fragments.get(0).isVisible());
        ((View) findText(tabRow, "排班管理").getParent()).performClick();
        // Tab 0 is selected again first, so the later move to tab 1 can only come from message 23.
        ShadowLooper.idleMainLooper();
        assertEquals(0, bar.getCurrentPosition());
        // a cycle built in CycleShiftEditActivity posts 23: the calendar tab comes up
        EventBus.getDefault().post(new DataOperatMessage(23));
        ShadowLooper.idleMainLooper();
        assertEquals(1, bar.getCurrentPosition());
        // A single back press shows the R.string.exit_press_again toast and must leave the
        // activity open.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_press_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Tab 0 is selected again so the screenshot shows the first tab.
        bar.selectTab(0);
        ShadowLooper.idleMainLooper();

        View root = main.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 720 by 1280 before drawing, so it has
        // a fixed size that matches the bitmap.
        Bitmap bm = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        root.draw(new Canvas(bm));
        // If the target directory is missing, this throws and the test fails.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");

        // a later start goes straight on, without asking again
        ShadowDialog.reset();
        // Recorded dialogs were cleared just above, so a null latest dialog means this splash
        // showed none; Accept_Agreement is still true from the earlier click.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Searches depth-first from view and returns the first TextView, in child order, whose text
     * matches by characters; it returns null when there is none.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
