package com.gn8.launcher.setting;

import android.app.Activity;
import android.os.Bundle;

import launcher.launcher.note.R;

/**
 * The launcher's settings screen, opened on the page named by the extra "fragment_title" (for
 * example "gueture", the gestures). Its pages (setting/fragment) are still out of the build, so it
 * shows the page's title alone.
 */
public class SettingsActivity extends Activity {
    public static final int DEFAULT_INDEX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String page = getIntent().getStringExtra("fragment_title");
        setTitle(page == null ? getString(R.string.settings_title) : page);
    }
}
