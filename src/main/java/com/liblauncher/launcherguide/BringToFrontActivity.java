package com.liblauncher.launcherguide;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by the settings on each resume: it closes at once, which brings this app's task, and the
 * settings in it, back to the front, for example after the system's choice of home app.
 */
public class BringToFrontActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
