package com.tang.project.listener;

/** A screen part that wants the activity's touch events (BaseHomeActivity keeps a list of them). */
public interface MyTouchListener {
}
