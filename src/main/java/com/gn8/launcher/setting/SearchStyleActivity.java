/*
 * Builds two radio groups in code, one for the search bar's shape and one for its logo, each tied
 * to an int setting. Checking a button saves that button's index and broadcasts
 * search_style_action, limited to this app, so the search bars on the desktop can restyle.
 */
package com.gn8.launcher.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.theme.LauncherUtils;
import launcher.launcher.note.R;

/**
 * The search bar's style screen, from its long-press menu: its shape and its logo. A pick is kept
 * and the search bars on the desktop restyle (search_style_action).
 */
public class SearchStyleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.search_style_title);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        addChoices(content, R.string.search_style_shape, R.array.search_style_shapes, "ui_desktop_search_bar_background", 1);
        addChoices(content, R.string.search_style_logo, R.array.search_style_logos, "ui_desktop_search_bar_logo", 0);
        setContentView(content);
    }

    private void addChoices(LinearLayout content, int title, int names, String key, int defaultValue) {
        TextView header = new TextView(this);
        header.setText(title);
        content.addView(header);
        RadioGroup group = new RadioGroup(this);
        String[] labels = getResources().getStringArray(names);
        int current = LauncherUtils.getIntCustomDefault(this, defaultValue, key);
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(this);
            // Button ids are the index plus one. A saved 2 checks the button with id 3, which is
            // the third button, and picking id 3 saves 2.
            button.setId(i + 1);
            button.setText(labels[i]);
            group.addView(button);
        }
        // The saved choice is checked before the listener is attached, so showing the screen
        // neither writes the setting nor sends a broadcast.
        group.check(current + 1);
        group.setOnCheckedChangeListener((g, checkedId) -> {
            LauncherPrefs.putInt(this, checkedId - 1, key);
            // setPackage delivers the broadcast only to receivers in this app.
            sendBroadcast(new Intent("search_style_action").setPackage(getPackageName()));
        });
        content.addView(group);
    }
}
