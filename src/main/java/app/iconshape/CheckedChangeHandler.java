/*
 * Handles a switch's checked change in one of two ways, chosen by the mode given at construction.
 * Mode 0 stores the icon-shape choice, flags the settings screen as changed and refreshes its
 * icons. Any other mode starts or stops RadiusCornerService and records the new state as the
 * notification preference.
 */
package app.iconshape;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.extra.iconshape.activity.IconShapeSettingActivity;

import store.IconOverrideStore;

import rounded.corners.roundcorner.MainActivity;
import rounded.corners.roundcorner.RadiusCornerService;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final AppCompatActivity activity;
    public final int mode;

    public CheckedChangeHandler(AppCompatActivity appCompatActivity, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The mode must match the activity type, or the cast below throws ClassCastException: mode
        // 0 needs IconShapeSettingActivity, any other mode needs MainActivity.
        switch (mode) {
            case 0:
                IconShapeSettingActivity iconShapeSettingActivity = (IconShapeSettingActivity) this.activity;
                IconOverrideStore.getInstance(iconShapeSettingActivity).putBoolean(IconOverrideStore.getPrefsName(iconShapeSettingActivity), "use_icon_shape", z);
                // shapeChanged is set before updateIcons so the refresh sees the new state.
                iconShapeSettingActivity.shapeChanged = true;
                iconShapeSettingActivity.updateIcons();
                return;
            default:
                Context mainActivity = (MainActivity) this.activity;
                if (z) {
                    // The service is started on check and stopped by an explicit stopService on
                    // uncheck.
                    RadiusCornerService.start(mainActivity, true);
                } else {
                    mainActivity.stopService(new Intent(mainActivity, RadiusCornerService.class));
                }
                // commit writes synchronously, so the preference is on disk before the method
                // returns.
                PreferenceManager
                        .getDefaultSharedPreferences(mainActivity.getApplicationContext()).edit()
                        .putBoolean("pref_show_notification", z).commit();
                return;
        }
    }
}
