/*
 * Opens a delete confirmation when a wallpaper cell is long-pressed, skipping the leading cell
 * whose id is 0 and handing the chosen item to WallpaperDeleteListener.
 */
package app.store.task;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.theme.store.MineWallpaperView;

import launcher.launcher.note.R;

public final class WallpaperLongClickListener2 implements AdapterView.OnItemLongClickListener {
    public final MineWallpaperView view;

    public WallpaperLongClickListener2(MineWallpaperView view) {
        this.view = view;
    }

    public final boolean onItemLongClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        // Returning true consumes the press, so no dialog and no normal click follow.
        if (id == 0) {
            return true;
        } else {
            MineWallpaperView wallpaperView = this.view;
            // Minus one skips the leading cell, so wallpaperItems must line up with grid positions
            // from 1 on.
            WallpaperItem2 item = (WallpaperItem2) wallpaperView.wallpaperItems.get(position - 1);
            // Only the positive button acts, and Cancel just closes the dialog.
            new AlertDialog.Builder(wallpaperView.activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert).setMessage(R.string.theme_lib_message_delete_wallpaper).setPositiveButton(R.string.theme_lib_delete, new WallpaperDeleteListener(this, item, itemView)).setNegativeButton(R.string.theme_lib_cancel, null).show();
            return true;
        }
    }
}
