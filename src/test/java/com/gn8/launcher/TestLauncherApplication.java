package com.gn8.launcher;

import com.gn8.launcher.setting.LauncherPrefs;

/** The application of the tests (robolectric.properties): the welcome guide of the first start counts as seen, but in WelcomeGuideTest. */
public class TestLauncherApplication extends LauncherApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // This runs for every test's application, so a test that wants the guide shown has to set
        // the key back itself.
        LauncherPrefs.putBoolean(this, "pref_is_first_run_welcome", false);
        // each test's application: the custom icon storage (CustomIconManager) is made again for it
        app.launcher.shared.CustomIconManager.mAppInstance = null;
    }
}
