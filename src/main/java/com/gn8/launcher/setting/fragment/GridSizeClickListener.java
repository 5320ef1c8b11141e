/*
 * Saves the drawer grid chosen in a row-and-column picker dialog, shows it as the preference
 * summary with rows first, as in "5 x 4", and dismisses the dialog. It then divides the device
 * profile's available workspace size, less padding, by the chosen counts to get a cell size. When
 * an icon would not fit in that cell, it stores a smaller scale for drawer icons and text.
 */
package com.gn8.launcher.setting.fragment;

import android.content.DialogInterface;
import android.graphics.Point;
import android.widget.NumberPicker;

import app.theme.LauncherUtils;

import com.gn8.launcher.DeviceProfile;
import com.gn8.launcher.LauncherAppState;
import com.gn8.launcher.setting.LauncherPrefs;

public final class GridSizeClickListener implements DialogInterface.OnClickListener {

    public final DrawerPreFragment drawerFragment;
    public final NumberPicker rowPicker;
    public final NumberPicker columnPicker;

    public GridSizeClickListener(DrawerPreFragment drawerFragment, NumberPicker rowPicker, NumberPicker columnPicker) {
        this.drawerFragment = drawerFragment;
        this.rowPicker = rowPicker;
        this.columnPicker = columnPicker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NumberPicker numberPicker_row = rowPicker;
        NumberPicker numberPicker_cloumn = columnPicker;
        numberPicker_row.getValue();
        numberPicker_cloumn.getValue();
        LauncherPrefs.putInt(drawerFragment.getContext(), numberPicker_row.getValue(), "pref_drawer_grid_row_size");
        LauncherPrefs.putInt(drawerFragment.getContext(), numberPicker_cloumn.getValue(), "pref_drawer_grid_cloumn_size");
        drawerFragment.pref_drawer_portrait_grid.setSummary(numberPicker_row.getValue() + " x " + numberPicker_cloumn.getValue());
        dialog.dismiss();
        DeviceProfile deviceProfile = LauncherAppState.getInstance(drawerFragment.getContext()).getInvariantDeviceProfile().getDeviceProfile(drawerFragment.getContext());
        Point availableSizePx = new Point();
        Point padding = deviceProfile.getTotalWorkspacePadding();
        int desiredWorkspaceW = deviceProfile.availableWidthPx - padding.x;
        int columnCount1 = numberPicker_cloumn.getValue();
        int cellWidth1 = columnCount1 == 0 ? columnCount1 : desiredWorkspaceW / columnCount1;
        availableSizePx.x = cellWidth1;
        int desiredWorkspaceH = deviceProfile.availableHeightPx - padding.y;
        int rowCount = numberPicker_row.getValue();
        int cellHeight = rowCount == 0 ? desiredWorkspaceH : desiredWorkspaceH / rowCount;
        availableSizePx.y = cellHeight;
        // 100 stands for no shrinking; it drops to cell width over icon size when a cell is
        // narrower than an icon. Example: 900 px over 6 columns gives 150 px cells, and 160 px
        // icons give 150/160 = 0.9375.
        float textSize = 100;
        if (availableSizePx.x < deviceProfile.iconSizePx) {
            textSize = availableSizePx.x / (float) deviceProfile.iconSizePx;
        }
        // The height test uses 80% of the cell, and the smaller of the two ratios wins.
        if (cellHeight * 0.8 < deviceProfile.iconSizePx) {
            textSize = Math.min(textSize, cellHeight / (float) deviceProfile.iconSizePx * 0.8f);
        }

        // Both keys get the same ratio; nothing is written when every cell fits.
        if (textSize < 100) {
            LauncherUtils.putFloat(drawerFragment.getContext(), "ui_drawer_icon_scale", textSize);
            LauncherUtils.putFloat(drawerFragment.getContext(), "ui_drawer_text_size", textSize);
        }
    }
}
