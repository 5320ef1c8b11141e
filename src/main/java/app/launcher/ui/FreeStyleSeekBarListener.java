/*
 * Maps the four seek bars of the free-style settings screen onto the activity, telling them apart
 * by view id; bars with any other id are ignored. The icon and view size bars are offset by 80, so
 * progress 0 means 80% and progress 20 gives a scale of 1.0F shown as "100%". Touch start and stop
 * need no handling.
 */
package app.launcher.ui;

import android.widget.SeekBar;

import com.liblauncher.freestyle.FreeStyleSettingActivity;

import launcher.launcher.note.R;

public final class FreeStyleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FreeStyleSettingActivity activity;

    public FreeStyleSeekBarListener(FreeStyleSettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.icon_size) {
            activity.iconScale = (progress + 80) / 100F;
            activity.iconSizeText.setText((progress + 80) + "%");
            activity.updateIconSize();
        } else if (id == R.id.view_size) {
            activity.viewSizeText.setText((progress + 80) + "%");
            activity.viewScale = (progress + 80) / 100F;
            activity.updateViewSize();
        } else if (id == R.id.column_size) {
            // Column and row bars are offset by 2, so progress 0 gives 2 and progress 3 sets 5.
            activity.setColumns(2 + progress);
        } else if (id == R.id.row_size) {
            activity.setRows(2 + progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }


}
