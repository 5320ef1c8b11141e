/*
 * Applies the show-labels switch of the free-style settings screen at once. The flag is stored on
 * the activity, where it is read when the settings are saved, and passed to the layout adapter.
 * The preview's shape is then updated before it is invalidated, so the redraw reflects the new
 * setting.
 */
package app.launcher.ui;

import android.widget.CompoundButton;

import app.freestyle.LayoutAdapter;

import com.liblauncher.freestyle.FreeStyleSettingActivity;

public final class FreeStyleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FreeStyleSettingActivity activity;

    public FreeStyleCheckListener(FreeStyleSettingActivity fa) {
        activity = fa;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.showLabels = isChecked;
        ((LayoutAdapter) activity.adapter).setShowLabels(isChecked);
        activity.previewView.updateShape();
        activity.previewView.invalidate();
    }
}
