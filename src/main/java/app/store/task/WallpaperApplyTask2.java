/*
 * Applies a theme in up to two passes on the activity's UI handler. The first pass looks up the
 * theme package's "theme_wallpaper" string and uses it as the name of a drawable. If that drawable
 * exists it is set as the wallpaper, the activity's pending flag is raised, and the task reposts
 * itself after 500 ms. The next pass sees pending, skips the wallpaper, clears the flag and sends
 * the apply-theme broadcast once, guarded by the theme's isApplied flag. Without a wallpaper
 * resource, or after an exception, the broadcast goes out on the first pass.
 */
package app.store.task;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.welrovan.theme.store.ThemeApplyActivity;

import model.ThemeItem;
import v4.ThemeUtils;

public final class WallpaperApplyTask2 implements Runnable {
    public final ThemeApplyActivity activity;
    public final int position;

    public WallpaperApplyTask2(ThemeApplyActivity themeApplyActivity, int i) {
        this.activity = themeApplyActivity;
        this.position = i;
    }

    @Override
    public final void run() {
        ThemeApplyActivity themeApplyActivity = this.activity;
        ThemeItem themeItem = themeApplyActivity.themeInfo;
        String sb = themeItem.packageName;
        boolean wallpaperSet = false;
        try {
            // The context is used only to read the theme package's resources.
            Resources resources = themeApplyActivity.createPackageContext(sb, Context.CONTEXT_IGNORE_SECURITY).getResources();
            int identifier = resources.getIdentifier("theme_wallpaper", "string", sb);
            if (identifier > 0) {
                // The string's value is used as a drawable name in the theme package, so a missing
                // string or drawable yields 0 and the wallpaper step is skipped.
                int identifier2 = resources.getIdentifier(resources.getString(identifier), "drawable", sb);
                if (identifier2 > 0 && !themeApplyActivity.pending) {
                    ThemeUtils.setWallpaperFromResource(themeApplyActivity, resources, identifier2);
                    wallpaperSet = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wallpaperSet) {
            // Run again shortly; the next pass sends the apply-theme broadcast.
            themeApplyActivity.pending = true;
            themeApplyActivity.getWindow().getDecorView().getHandler().postDelayed(this, 500);
            return;
        }
        themeApplyActivity.pending = false;

        try{
            if(!themeItem.isApplied){
                // The action is the app's own package name with ".ACTION_APPLY_THEME" appended,
                // and setPackage below limits delivery to this app.
                Intent k = new Intent(themeApplyActivity.getPackageName() + ".ACTION_APPLY_THEME");
                k.putExtra("EXTRA_THEME_PKG", themeItem.packageName);
                k.putExtra("EXTRA_THEME_NAME", themeItem.name);
                // The icon-shape extras are added only when a shape was selected; the fill-all
                // flag travels with it.
                if (themeApplyActivity.selectedIconShape != null) {
                    k.putExtra("EXTRA_THEME_ICONSHAPE", themeApplyActivity.selectedIconShape);
                    k.putExtra("EXTRA_THEME_ICONSHAPE_FILL_ALL", themeApplyActivity.fillAllIcons);
                }
                k.setPackage(themeApplyActivity.getPackageName());
                k.putExtra("theme_data", themeApplyActivity.themeInfo);
                k.putExtra("position", position);
                themeApplyActivity.sendBroadcast(k);
            }
            // isApplied is set after the send, so a later run of this task does not broadcast the
            // same theme again.
            themeItem.isApplied = true;
        }catch (Exception ignore){
        }
    }
}
