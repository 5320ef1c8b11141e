package com.gn8.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.gn8.launcher.setting.LauncherPrefs;
import com.weather.widget.FeedbackUtils;

import java.io.File;
import java.util.HashMap;

import app.launcher.shared.CustomIconManager;

import res.LauncherIconTheme;
import shapes.IconShaper;
import shapes.ShapeStyle;

/**
 * The titles and icon bitmaps of the installed apps' activities, loaded once each.
 */
public class IconCache {
    private static final class CacheEntry {
        CharSequence title;
        Bitmap icon;
    }

    private final Context mContext;
    private final PackageManager mPackageManager;
    private final int mIconSize;
    private final HashMap<ComponentName, CacheEntry> mCache = new HashMap<>();
    /** The icon theme of the settings, read again after clear(). */
    private LauncherIconTheme mIconTheme;
    private final IconShaper mIconShaper = new IconShaper();
    /** The wallpaper-adapted themes' colours (Launcher$2): a light tone of the wallpaper's colour and a dark neutral; white until set. */
    private int mColorBg = Color.WHITE;
    private int mColorFg = Color.WHITE;

    public IconCache(Context context, InvariantDeviceProfile idp) {
        mContext = context.getApplicationContext();
        mPackageManager = context.getPackageManager();
        mIconSize = idp.getDeviceProfile(context).iconSizePx;
    }

    /** Fills the app's title and icon from the cache, loading them from the package manager first. */
    public synchronized void getTitleAndIcon(AppInfo app, ResolveInfo info) {
        CacheEntry entry = mCache.get(app.componentName);
        if (entry == null) {
            entry = new CacheEntry();
            // an icon that the user edited keeps the title and picture given it (Launcher$48 saves them)
            String packageName = app.componentName.getPackageName();
            String className = app.componentName.getClassName();
            String ownTitle = CustomIconManager.getAppInstance(mContext).readIconSetting(packageName, className);
            entry.title = ownTitle != null ? ownTitle : info.loadLabel(mPackageManager);
            File ownIcon = CustomIconManager.iconFile(packageName, CustomIconManager.getKey(packageName, className));
            Bitmap own = ownIcon.isFile() ? BitmapFactory.decodeFile(ownIcon.getPath()) : null;
            if (mIconTheme == null) {
                mIconTheme = new LauncherIconTheme(mContext);
            }
            entry.icon = createIconBitmap(own != null ? new BitmapDrawable(mContext.getResources(), own)
                    : mIconTheme.getIcon(app.componentName, info.loadIcon(mPackageManager), mIconSize));
            if (FeedbackUtils.useCustomIconShape(mContext)) {
                // cut, as the icon-shape screen's preview is, to the shape of the settings (or of the applied theme)
                entry.icon = mIconShaper.applyShape(entry.icon, ShapeStyle.of(
                        LauncherPrefs.getStringCustomDefault(mContext, "pref_override_icon_shape", "")), null);
            }
            mCache.put(app.componentName, entry);
        }
        app.title = entry.title;
        app.iconBitmap = entry.icon;
        app.icon = new FastBitmapDrawable(entry.icon);
    }

    /** The icon, in the icon theme, that the cache holds for the activity; null when it holds none. */
    public synchronized Bitmap getThemeIconFromIconCache(ComponentName componentName) {
        CacheEntry entry = componentName == null ? null : mCache.get(componentName);
        return entry == null ? null : entry.icon;
    }

    /** Keeps the title and icon that the user gave the activity in all apps (Launcher$48), as a load would take them. */
    public synchronized void updateTitleAndIcon(ComponentName componentName, CharSequence title, Bitmap icon) {
        CacheEntry entry = mCache.get(componentName);
        if (entry != null) {
            entry.title = title;
            entry.icon = icon;
        }
    }

    /** Forgets the titles and icons of the package's activities, so that they are loaded again. */
    public synchronized void removeIconsForPkg(String packageName) {
        mCache.keySet().removeIf(cn -> packageName.equals(cn.getPackageName()));
    }

    /** Forgets every title and icon and the icon theme: a theme was applied, so they are loaded again. */
    public synchronized void clear() {
        mCache.clear();
        mIconTheme = null;
    }

    /** Takes the colours that Launcher$2 works out from the wallpaper. */
    public void updateColorAdapter(int colorBg, int colorFg) {
        mColorBg = colorBg;
        mColorFg = colorFg;
    }

    public int getColorBg() {
        return mColorBg;
    }

    private Bitmap createIconBitmap(Drawable icon) {
        Bitmap bitmap = Bitmap.createBitmap(mIconSize, mIconSize, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, mIconSize, mIconSize);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
