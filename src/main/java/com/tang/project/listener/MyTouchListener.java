package com.tang.project.listener;

import android.view.MotionEvent;

/** A screen part that wants the activity's touch events. */
public interface MyTouchListener {
    void onTouchEvent(MotionEvent event);
}
