/*
 * Deletes a local wallpaper when its dialog's delete button is pressed. The item view's tag, set
 * by WallpaperGridAdapter.bindItem to the file name with ".png" removed, gets ".jpg" and then
 * ".png" appended, and any such file is deleted. The wallpaper list is then reloaded from disk,
 * the grid adapter refreshed and the dialog cancelled.
 */
package app.store.task;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.welrovan.theme.store.WallpaperLocalView;

import themefile.ThemeFileUtils;

public final class WallpaperDeleteClickListener implements android.content.DialogInterface.OnClickListener {
    public final View itemView;
    public final AlertDialog dialog;
    public final WallpaperLongClickListener owner;

    public WallpaperDeleteClickListener(WallpaperLongClickListener owner, View itemView, AlertDialog dialog) {
        this.owner = owner;
        this.itemView = itemView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String wpFileName = this.itemView.getTag().toString();
        ThemeFileUtils.deleteFileIfExists(wpFileName + ".jpg");
        ThemeFileUtils.deleteFileIfExists(wpFileName + ".png");
        WallpaperLocalView wallpaperView = this.owner.wallpaperView;
        wallpaperView.wallpaperList = ThemeFileUtils.getWallpaperPaths();
        wallpaperView.localAdapter.notifyDataSetChanged();
        this.dialog.cancel();
    }
}
