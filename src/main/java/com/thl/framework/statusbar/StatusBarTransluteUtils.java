package com.thl.framework.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Makes the status bar transparent over the screen and picks dark or light status bar text.
 */
public class StatusBarTransluteUtils {
    private final Window window;

    private StatusBarTransluteUtils(Activity activity) {
        window = activity.getWindow();
    }

    public static StatusBarTransluteUtils newInstance(Activity activity) {
        return new StatusBarTransluteUtils(activity);
    }

    public StatusBarTransluteUtils setStatusBarTransparent() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        setFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
        return this;
    }

    /** Dark status bar text (for light screens) when black, else light text. */
    public StatusBarTransluteUtils setTextBlack(boolean black) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, black);
        return this;
    }

    private void setFlag(int flag, boolean on) {
        View decor = window.getDecorView();
        int ui = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? ui | flag : ui & ~flag);
    }
}
