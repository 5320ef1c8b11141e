/*
 * Handles confirmation of a wallpaper delete dialog: it removes the files behind the chosen
 * wallpaper, then rescans the wallpaper paths, rebuilds the items from them and refreshes the grid
 * adapter of the view held by the long-click listener. Which files go depends on the item's
 * packageName: plain images, video wallpapers, or live wallpapers with an extracted folder and a
 * zip.
 */
package app.store.task;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.welrovan.theme.store.MineWallpaperView;
import app.helper.CommonUtils;
import themefile.ThemeFileUtils;

import java.io.File;

public final class WallpaperDeleteListener implements DialogInterface.OnClickListener {

    public final WallpaperLongClickListener2 holder;
    public final WallpaperItem2 wallpaperItem;
    public final View view;

    public WallpaperDeleteListener(WallpaperLongClickListener2 holder, WallpaperItem2 wallpaperItem, View view) {
        this.holder = holder;
        this.wallpaperItem = wallpaperItem;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // For plain wallpapers the view's tag is a path without an extension, so each image
        // extension is tried, along with the temporary png copy.
        if (wallpaperItem.packageName.equals("normal")) {
            String fileName = this.view.getTag().toString();
            ThemeFileUtils.deleteFileIfExists(fileName + ".jpg");
            ThemeFileUtils.deleteFileIfExists(fileName + ".png");
            ThemeFileUtils.deleteFileIfExists(fileName + ".jpeg");
            ThemeFileUtils.deleteTempFile(fileName + ".png");
        } else {
            ThemeFileUtils.deleteTempFile(this.view.getTag().toString() + ".png");
            Context context = this.holder.view.getContext();
            String packageName = this.wallpaperItem.packageName;
            final String filePath = this.wallpaperItem.filePath;
            File externalFilesDir = context.getExternalFilesDir(null);
            // With no external files directory, no wallpaper files are removed here, but the list
            // below is still rebuilt.
            if (externalFilesDir != null) {
                // A video wallpaper stores a jpg cover and an mp4 next to each other under
                // GardeLia, named by filePath.
                if (packageName.equals("type_video_wallpaper")) {
                    String PhotoPath = externalFilesDir.getPath() + File.separator + "GardeLia" + File.separator + filePath + ".jpg";
                    String VideoPath = externalFilesDir.getPath() + File.separator + "GardeLia" + File.separator + filePath + ".mp4";
                    File PhotoFile = new File(PhotoPath);
                    File VideoFile = new File(VideoPath);
                    if (PhotoFile.exists()) {
                        PhotoFile.delete();
                    }
                    if (VideoFile.exists()) {
                        VideoFile.delete();
                    }
                } else {
                    // Any other type is a live wallpaper. Its folder is emptied file by file
                    // before it is removed, since File.delete does not remove a directory that
                    // still has entries, and the zip beside it is removed too.
                    File zipDir = new File(externalFilesDir.getPath() + File.separator + ".ThemePlay/wallpaper" + "/LiveWallpaper" + File.separator + filePath);
                    if (zipDir.exists()) {
                        for (final File file : zipDir.listFiles()) {
                            file.delete();
                        }
                        zipDir.delete();
                    }
                    File zipFile = new File(CommonUtils.concatTwo(externalFilesDir.getPath() + File.separator + ".ThemePlay/wallpaper" + "/LiveWallpaper" + File.separator + filePath, ".zip"));
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                }
            }
        }
        // Paths are rescanned before the items are rebuilt from them, and the adapter is notified
        // last so the grid reads the new items.
        holder.view.wallpaperPaths = ThemeFileUtils.getWallpaperPaths();
        holder.view.wallpaperItems = MineWallpaperView.buildWallpaperItems(holder.view.wallpaperPaths);
        holder.view.gridAdapter.notifyDataSetChanged();
    }
}
