package res;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;

import themefile.ThemeFileUtils;
import v4.ThemeUtils;

/**
 * The icon theme that the settings name, as Launcher$48 stores it on ACTION_APPLY_THEME: an installed
 * icon pack (pref_theme_package_name, its appfilter among its resources or assets), or a store theme
 * unzipped into ThemeFileUtils.themeDir/&lt;theme_file_name&gt;/ (its pictures named by the launcher's own
 * assets/appfilter.xml). IconCache draws each app's icon through it.
 */
public final class LauncherIconTheme extends IconTheme {
    /** Whether the settings name a theme that is here: an installed pack or an unzipped theme. */
    public final boolean active;

    public LauncherIconTheme(Context context) {
        mContext = context;
        String themePackage = getStoredThemePackageName(context);
        String themeFileName = getThemeFileName(context);
        // An unzipped theme wins over an installed pack. It counts only while its folder still
        // exists, so a deleted folder leaves the stored pack name in charge.
        mIsZipTheme = !TextUtils.isEmpty(themeFileName)
                && new File(ThemeFileUtils.themeDir + themeFileName).isDirectory();
        // Start from the launcher's own resources. loadDrawable keeps a context even when no pack
        // is installed.
        mSkinContext = context;
        mPackageName = context.getPackageName();
        boolean installed = false;
        // The launcher's own package is never loaded as a pack. A zip theme skips the package
        // lookup altogether.
        if (!mIsZipTheme && !TextUtils.isEmpty(themePackage) && !themePackage.equals(mPackageName)) {
            try {
                mSkinContext = context.createPackageContext(themePackage, Context.CONTEXT_IGNORE_SECURITY);
                mPackageName = themePackage;
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: the apps keep their own icons
            }
        }
        // Not active means getIcon hands every icon back unchanged.
        active = mIsZipTheme || installed;
        mAppFilter = "appfilter";
        // A broken appfilter or calendar config is only logged. The theme stays active, so
        // unmatched icons still get back, mask and upon.
        if (active) {
            try {
                initByAppfilter(mAppFilter);
                loadCalendarConfig();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set even when loading threw or nothing was loaded.
        isThemeInitFinish = true;
    }

    /**
     * The app's icon in this theme, size pixels square: the pack's own picture for the component (or
     * for today's date, for a calendar), else the app's icon scaled onto the theme's back, cut by its
     * mask and covered by its upon picture; the icon itself where the theme is not active or has
     * none of these.
     */
    public Drawable getIcon(ComponentName component, Drawable icon, int size) {
        if (!active) {
            return icon;
        }
        String key = component.toString();
        // The calendar's picture for today is tried first, so it wins over the pack's fixed
        // calendar picture.
        String name = getCalendarDrawableName(key);
        if (name == null) {
            name = getDrawableName(key);
        }
        Drawable own = name == null ? null : loadDrawable(name);
        if (own != null) {
            return own;
        }
        Drawable back = getIconBackgroundDrawable(component.getPackageName());
        Drawable mask = getMaskDrawable();
        Drawable upon = getUponDrawable(component.getPackageName());
        // With nothing to compose, the app's own drawable comes back at its own bounds, not scaled
        // to size.
        if (back == null && mask == null && upon == null) {
            return icon;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (back != null) {
            back.setBounds(0, 0, size, size);
            back.draw(canvas);
        }
        // The icon and mask share a bitmap of their own, so DST_OUT erases only icon pixels and
        // never the back.
        Bitmap inner = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas innerCanvas = new Canvas(inner);
        // Worked example: size 192 and scale 0.8 give round(19.2) = 19, so the icon fills 19..173.
        int margin = Math.round(size * (1 - getScale()) / 2);
        // This changes the bounds of the caller's drawable.
        icon.setBounds(margin, margin, size - margin, size - margin);
        icon.draw(innerCanvas);
        if (mask != null) {
            Paint cut = new Paint();
            cut.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // Where the mask is opaque the icon is erased; where it is transparent the icon stays.
            innerCanvas.drawBitmap(toBitmap(mask, size), 0, 0, cut);
        }
        // Back first, then the cut icon, then upon on top; this order is what the user sees.
        canvas.drawBitmap(inner, 0, 0, null);
        if (upon != null) {
            upon.setBounds(0, 0, size, size);
            upon.draw(canvas);
        }
        return new BitmapDrawable(mContext.getResources(), bitmap);
    }

    private Drawable loadDrawable(String name) {
        if (mIsZipTheme) {
            return ThemeUtils.loadThemeDrawable(name, getThemeFileName(mContext));
        }
        Resources res = mSkinContext.getResources();
        int id = res.getIdentifier(name, "drawable", mPackageName);
        // getIdentifier gives 0 when the pack has no drawable of that name.
        return id > 0 ? getDrawableFromId(res, id) : null;
    }

    private static Bitmap toBitmap(Drawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
