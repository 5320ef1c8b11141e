package com.liblauncher.launcherguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import launcher.launcher.note.R;

/**
 * Started over a system settings screen (usage access, Workspace$5): a see-through guide that tells
 * the user what to turn on there; a tap closes it.
 */
public class GuideSetDefaultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView guide = new TextView(this);
        guide.setText(getString(R.string.usage_access_guide, getString(R.string.app_name)));
        guide.setTextColor(0xFFFFFFFF);
        guide.setBackgroundColor(0x99000000);
        guide.setGravity(Gravity.CENTER);
        guide.setPadding(48, 48, 48, 48);
        guide.setOnClickListener(v -> finish());
        setContentView(guide);
    }
}
