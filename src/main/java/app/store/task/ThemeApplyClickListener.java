/*
 * Opens ThemeApplyActivity, through the ThemeGridAdapter's context, for the tapped theme. The
 * intent carries the theme, its position, a wallpaper flag, and whatever colorCache holds for the
 * theme's package name as the icon background color.
 */
package app.store.task;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.welrovan.theme.store.ThemeApplyActivity;

import java.io.Serializable;

import model.ThemeItem;

public final class ThemeApplyClickListener implements View.OnClickListener {
    public final int position;
    public final ThemeGridAdapter owner;
    public final ThemeItem theme;

    public ThemeApplyClickListener(ThemeGridAdapter adapter, ThemeItem theme, int position) {
        this.owner = adapter;
        this.theme = theme;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.owner.context, ThemeApplyActivity.class);
        intent.putExtra("theme_data", theme);
        intent.putExtra("position", position);
        // TextUtils.equals treats a null package name as unequal to the literal, so a theme
        // without one gets false.
        boolean isWallpaper = TextUtils.equals(theme.packageName, "com.welrovan.theme.wallpaper_adapter");
        intent.putExtra("extra_color_wallpaper", isWallpaper);
        intent.putExtra("theme_icon_bg_color", (Serializable) owner.colorCache.get(theme.packageName));
        this.owner.context.startActivity(intent);
    }
}
