/*
 * Handles every preference click of the drawer and desktop pages in one listener, choosing the
 * action by the kind that its page passes when it builds it. The grid and opacity kinds inflate a
 * dialog layout, fill its controls from stored values and return true so the click counts as
 * handled. The other kinds start IconLayoutActivity with an extra that names the surface. Every
 * action goes through the fragment's activity, so the page has to be attached when a preference is
 * tapped.
 */
package com.gn8.launcher.setting.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import app.theme.LauncherUtils;

import com.gn8.launcher.setting.IconLayoutActivity;
import com.gn8.launcher.setting.LauncherPrefs;

import launcher.launcher.note.R;

/**
 * The clicks of the drawer and desktop pages: 0 the drawer grid dialog, 1 the darker overlay
 * opacity dialog, 2 and 3 the drawer's and the desktop's icon and label look.
 */
public final class DrawerPreFragment$1 implements Preference.OnPreferenceClickListener {
    /**
     * The page that owns the preference: its activity hosts the dialogs and starts the icon-look
     * screen.
     */
    public final SettingPreFragment fragment;
    /**
     * Any value other than 0 or 1 falls to the icon-look case, where only 3 picks the desktop.
     */
    final int kind;

    DrawerPreFragment$1(SettingPreFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 0: {
                View view = View.inflate(fragment.getActivity(), R.layout.grid_size_dialog, null);
                NumberPicker rows = view.findViewById(R.id.grid_rows);
                NumberPicker columns = view.findViewById(R.id.grid_columns);
                // Rows range from 3 to 8 and columns from 3 to 7, and each picker opens at the
                // stored drawer grid.
                rows.setMinValue(3);
                rows.setMaxValue(8);
                rows.setValue(LauncherUtils.getDrawerGridRow(fragment.getContext()));
                columns.setMinValue(3);
                columns.setMaxValue(7);
                columns.setValue(LauncherUtils.getDrawerGridColumn(fragment.getContext()));
                // OK hands both pickers to GridSizeClickListener; the cast means kind 0 works only
                // on a DrawerPreFragment. Cancel closes the dialog without change.
                new AlertDialog.Builder(fragment.getActivity()).setTitle(preference.getTitle()).setView(view)
                        .setPositiveButton(android.R.string.ok,
                                new GridSizeClickListener((DrawerPreFragment) fragment, rows, columns))
                        .setNegativeButton(android.R.string.cancel, null).show();
                return true;
            }
            case 1: {
                View view = View.inflate(fragment.getActivity(), R.layout.darker_overlay_dialog, null);
                SeekBar seekBar = view.findViewById(R.id.darker_overlay_opacity);
                TextView value = view.findViewById(R.id.darker_overlay_value);
                // The stored opacity, 30 when unset, fills both the bar and its label, so an unset
                // value shows "30%".
                int opacity = LauncherPrefs.getIntCustomDefault(fragment.getContext(), 30, "pref_desktop_darker_overlay_opacity");
                seekBar.setProgress(opacity);
                value.setText(opacity + "%");
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                        value.setText(progress + "%");
                        // Every movement is stored at once, so the value is kept however the
                        // dialog is closed.
                        LauncherPrefs.putInt(fragment.getContext(), progress, "pref_desktop_darker_overlay_opacity");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar bar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar bar) {
                    }
                });
                // OK has no handler of its own and only dismisses the dialog; the dismiss listener
                // then runs alike for OK, Back or a tap outside.
                AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).setTitle(preference.getTitle())
                        .setView(view).setPositiveButton(android.R.string.ok, null).create();
                dialog.setOnDismissListener(new DarkerOverlayDismissListener(this));
                dialog.show();
                return true;
            }
            default:
                // Kind 3 sends "desktop" as AppearanceType; 2, or any other kind, sends "drawer".
                fragment.startActivity(new Intent(fragment.getActivity(), IconLayoutActivity.class)
                        .putExtra("AppearanceType", kind == 3 ? "desktop" : "drawer"));
                return true;
        }
    }
}
