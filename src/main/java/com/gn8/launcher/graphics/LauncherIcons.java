package com.gn8.launcher.graphics;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Icon bitmaps from what items name: a shortcut's icon resource in its package.
 */
public class LauncherIcons {
    /** The bitmap of the icon resource, or null when there is none or it can't be read. */
    public static Bitmap createIconBitmap(Intent.ShortcutIconResource iconRes, Context context) {
        if (iconRes == null) {
            return null;
        }
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(iconRes.packageName);
            // Since no type or package is passed, the name must be the full "package:type/entry"
            // form. An id of 0 means the name was not found.
            int id = resources.getIdentifier(iconRes.resourceName, null, null);
            return id == 0 ? null : BitmapFactory.decodeResource(resources, id);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
