/*
 * Picker tile for another app's activity that handles the SET_WALLPAPER action. createView
 * inflates the tile, labels it with the app's name and places the app's icon above the text; apply
 * launches that exact activity. isSelectable and isEditable are not overridden, so
 * WallpaperTileInfo returns false for both on this tile.
 */
package wallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import launcher.launcher.note.R;

/**
 * A third-party app that can set the wallpaper, shown as a tile in the picker.
 */
public final class ThirdPartyWallpaperInfo extends WallpaperTileInfo {

    public final ResolveInfo resolveInfo;
    /**
     * Side length, in pixels, of the square icon bounds.
     */
    public final int iconSize;

    public ThirdPartyWallpaperInfo(final ResolveInfo info, int thumbSize) {
        resolveInfo = info;
        iconSize = thumbSize;
    }

    @Override
    public final View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        // Kept in the inherited view field as well as being returned.
        view = inflater.inflate(R.layout.wallpaper_picker_third_party_item, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.wallpaper_item_label);
        textView.setText(resolveInfo.loadLabel(context.getPackageManager()));
        Drawable icon = resolveInfo.loadIcon(context.getPackageManager());
        // setCompoundDrawables draws the drawable within its own bounds, so these must be set
        // first; this sizes the icon to an iconSize square.
        icon.setBounds(new Rect(0, 0, iconSize, iconSize));
        textView.setCompoundDrawables(null, icon, null, null);
        return view;
    }

    @Override
    public final void apply(final WallpaperPickerActivity activity) {
        // Naming the resolved package and class sends the intent to that one activity.
        ComponentName c = new ComponentName(
                resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        // The current parallax offset travels with the intent as an extra under the launcher key.
        Intent targetIntent
                = new Intent("android.intent.action.SET_WALLPAPER").setComponent(c)
                .putExtra("com.android.launcher3.WALLPAPER_OFFSET", activity.wallpaperParallaxOffset);
        try {
            // Request code 6 identifies this launch when its result comes back to the activity.
            activity.startActivityForResult(targetIntent, 6);
        } catch (Exception e) {
            // A launch failure shows a short toast instead of propagating.
            Toast.makeText(activity, "Sorry, can not start", Toast.LENGTH_SHORT).show();
        }
    }
}
