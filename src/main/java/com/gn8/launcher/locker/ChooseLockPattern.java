package com.gn8.launcher.locker;

import android.app.Activity;
import android.content.Intent;

import com.gn8.launcher.setting.SettingsActivity;

/**
 * Where the unlock pattern is chosen: the settings, whose security page holds the pattern (the tree holds no
 * pattern screen), opened for the caller's result.
 */
public final class ChooseLockPattern {
    private ChooseLockPattern() {
    }

    /**
     * The settings open for a result, which comes back to the caller's onActivityResult with this
     * request code.
     */
    public static void startChooseLockActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SettingsActivity.class), requestCode);
    }
}
