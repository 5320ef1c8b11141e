package com.gn8.launcher;

/**
 * Run when a wait that the desktop set (an icon held over another before a folder is offered) has passed.
 */
public interface OnAlarmListener {
    void onAlarm();
}
