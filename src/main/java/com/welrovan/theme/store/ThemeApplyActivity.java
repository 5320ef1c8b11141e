/*
 * Shows one theme, read from the launching intent as a serialized ThemeItem, with its preview,
 * name and like count, and lets the user apply it, delete it or pick an icon shape. onCreate reads
 * the intent extras, works out the preview size from the screen width, loads the preview and
 * registers a receiver for this app's theme-apply-finish action. When themeInfo.installed is false
 * the preview comes from the theme package's own resources; otherwise it comes from previewUrl or
 * from a drawable bundled in this app. applyTheme either broadcasts the apply request inside this
 * app and sets the wallpaper, or hands the work to WallpaperApplyTask2. selectedIconShape,
 * savedIconShape, dialogShown and needsIconShapeConfirm together decide whether back or close
 * first asks to apply a changed icon shape.
 */
package com.welrovan.theme.store;

import app.launcher.ui.ThemeActionClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.sidebar.BatteryClickListener;
import com.weather.widget.FeedbackUtils;
import com.weather.widget.ThemeBroadcastReceiver;

import res.IconTheme;

import app.store.task.ThemeApplyClickListener2;
import app.store.task.WallpaperApplyTask2;
import app.store.task.WallpaperDecodeTask;
import app.store.task.ThemeWallpaperLoadListener;

import app.ui.dialog.DialogActionClickListener;
import app.helper.CommonUtils;
import prefs.CustomPrefsHelper;
import themefile.ThemeFileUtils;
import v4.ProgressDialog2;
import util.ThemeUtils;
import model.ThemeItem;
import graphics.PlaceholderDrawable;
import store.IconOverrideStore;
import analytics.AnalyticsLogger;

import java.util.ArrayList;
import java.util.HashMap;

import launcher.launcher.note.R;

/**
 * Acts as its own click handler for the close, apply and delete views. It is also a global layout
 * listener on the content frame, so the preview size can be worked out again after layout.
 */
public class ThemeApplyActivity extends AppCompatActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Drawable names tried in this order when the theme package has no usable theme_preview1
     * string. loadPreviewBitmap loops over exactly five entries, so the loop bound and this
     * array's length must change together.
     */
    public static final String[] PREVIEW_NAMES = new String[]{"theme_preview1", "theme_preview", "preview", "preview1", "themepreview"};


    public ImageView themeImage;

    public MaterialCheckBox applyWallpaperBox;
    public TextView titleText;
    public TextView nameText;
    public TextView likeNumText;
    public ImageView loveIcon;
    public LinearLayout likeLayout;
    public int likeNum;
    public boolean isLiked;
    public TextView downloadButton;
    public View finishIcon;
    public boolean pending = false;


    public ViewGroup picContainer;
    /**
     * Target size for decoded previews, set in onCreate and again in onGlobalLayout; the height is
     * always the width times 0.52, truncated. Previews already in bitmapCache keep the size they
     * were decoded at.
     */
    public int picWidth;
    public int picHeight;
    /**
     * onGlobalLayout does nothing while this is false, which is its starting value.
     */
    public boolean layoutReady = false;

    /**
     * Created by applyTheme. While it is non-null, onBackPressed ignores back presses.
     */
    public ProgressDialog2 progressDialog;
    /**
     * Set once the icon-shape dialog has been shown or the apply button pressed; after that, back
     * and close skip the icon-shape prompt.
     */
    public boolean dialogShown = false;
    /**
     * When false, back and close never prompt. Showing the prompt clears it, so the prompt appears
     * at most once each time this is true.
     */
    public boolean needsIconShapeConfirm = false;

    public PlaceholderDrawable placeholderIcon;

    /**
     * Maps a package name to a one-element Bitmap array that holds its preview, or its app icon
     * when no preview was found. The map is raw, so values are cast to Bitmap[] when read.
     */
    public HashMap bitmapCache;
    /**
     * Package names whose bitmapCache entry is an app icon rather than a preview. loadThemePreview
     * shows those centred on a plain iconBgColor background instead of stretching them.
     */
    public ArrayList cachedPackages;

    public PackageManager packageManager;

    public ThemeItem themeInfo;
    public int position;

    /**
     * Colour that fills the 200 by 800 backgrounds drawn behind icon-style previews; it comes from
     * the theme_icon_bg_color extra.
     */
    public int iconBgColor;

    /**
     * Icon shape stored in IconOverrideStore, read in onResume only while the theme is applying.
     * It is compared with selectedIconShape to decide whether closing needs the icon-shape prompt.
     */
    public String savedIconShape = "";
    /**
     * Null until request 414 returns OK with extras; then it holds the
     * EXTRA_THEME_ICONSHAPE_FILL_ALL flag, or false when that flag is absent.
     */
    public Boolean fillAllIcons;
    public boolean isColorWallpaper = false;

    public RelativeLayout downloadRoot;
    public ImageView deleteButton;

    public Button changeIconShapeButton;

    public FrameLayout rootFrame;
    /**
     * Shape chosen through request 414 and sent as EXTRA_THEME_ICONSHAPE. applyTheme sets it to
     * null after an installed apply, and its early-return guard checks for that null.
     */
    public String selectedIconShape = "";
    /**
     * Registered in onCreate for this app's theme-apply-finish action and unregistered in
     * onDestroy.
     */
    public ThemeBroadcastReceiver finishReceiver;

    /**
     * Asks whether to apply the changed icon shape; cancel and OK are handled by listener objects
     * that are given this activity. Setting dialogShown lets the next back or close go through
     * without asking again.
     */
    public final void showApplyIconShapeDialog() {
        new MaterialAlertDialogBuilder(this, AnalyticsLogger.getDialogTheme(this)).setTitle(R.string.notice).setMessage(R.string.apply_icon_shape_msg).setNegativeButton(android.R.string.cancel, new DialogActionClickListener(this, 3)).setPositiveButton(android.R.string.ok, new ThemeApplyClickListener2(this)).show();
        ThemeApplyActivity.this.dialogShown = true;
    }

    /**
     * Applies the theme. Installed themes are applied here by broadcast; other themes are handed
     * to WallpaperApplyTask2 100 ms later.
     */
    public final void applyTheme(final int pos) {
        // Blocks a repeat apply. After an installed apply, applying is true and selectedIconShape
        // is null, so a second tap returns before another progress dialog appears. A new result
        // from request 414 makes selectedIconShape non-null again and lets the apply run.
        if (themeInfo.applying) {
            if (selectedIconShape == null) {
                return;
            }
        }
        // Tapping outside cannot dismiss this dialog. Creating it also makes onBackPressed ignore
        // back presses while the field stays non-null.
        progressDialog = new ProgressDialog2(this,R.style.ThemeApplyDialog, R.layout.theme_applying_dialog);

        progressDialog.setMessage(getString(R.string.applying_theme));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        // Marks the theme as applying, which arms the repeat guard above together with the null
        // shape set at the end. The package name and the changed-theme flag are saved through
        // IconTheme before anything is broadcast.
        if (themeInfo.installed) {
            themeInfo.applying = true;
            IconTheme.setThemePackageName(this, themeInfo.packageName);
            IconTheme.setPrefHadChangeTheme(this);
            // The apply request. EXTRA_THEME_FILE_NAME and EXTRA_THEME_NAME both carry
            // themeInfo.name, and theme_data carries the whole ThemeItem, including the isLiked
            // value copied in onCreate.
            Intent intent = new Intent(getPackageName() + ".ACTION_APPLY_THEME");
            intent.putExtra("EXTRA_THEME_FILE_NAME", themeInfo.name);
            intent.putExtra("EXTRA_THEME_PKG", themeInfo.packageName);
            intent.putExtra("EXTRA_THEME_NAME", themeInfo.name);
            intent.putExtra("theme_data", themeInfo);
            intent.putExtra("position", pos);
            intent.putExtra("EXTRA_THEME_ICONSHAPE", selectedIconShape);
            // Restricting the intent to this app's package keeps both broadcasts inside the app,
            // so only its own receivers get them.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);

            // A separate accent update that carries only the theme package name.
            Intent intent1 = new Intent(getPackageName() + ".ACTION_UPDATE_ACCENT");
            intent1.putExtra("EXTRA_THEME_PKG", themeInfo.packageName);
            intent1.setPackage(getPackageName());
            sendBroadcast(intent1);

            // Trimmed so leading or trailing spaces in the theme name do not end up in the
            // wallpaper path.
            String themeOfNeedToSetWallpaper = themeInfo.name.trim();

            // The first wallpaper location is themeDir, then the trimmed name, then
            // /wallpaper.jpg. For a theme named " Ocean " the appended part is
            // Ocean/wallpaper.jpg.
            String wallpaperSrc = CommonUtils.appendThreeToBuilder(new StringBuilder(), ThemeFileUtils.themeDir, themeOfNeedToSetWallpaper, "/wallpaper.jpg");
            if (ThemeFileUtils.fileExists(wallpaperSrc)) {
                // Every wallpaper step in this method runs only when the checkbox is missing from
                // the layout or ticked. Unticking it applies the theme without touching the
                // wallpaper.
                if (applyWallpaperBox == null || applyWallpaperBox.isChecked()) {
                    // wallpaperSrc is effectively final, so the lambda can capture it. The work
                    // goes through CustomPrefsHelper.execute instead of running inline.
                    CustomPrefsHelper.execute(() -> ThemeUtils.applyWallpaper(this, wallpaperSrc), null);
                }
            } else {
                // The second location is on external storage under .ThemePlay. Any exception while
                // building or checking that path falls to the catch, which tries the same resource
                // fallback.
                try {
                    String DEFAULT_THEME_WALLPAPER_FILE = Environment.getExternalStorageDirectory().getPath() + "/.ThemePlay/" + themeOfNeedToSetWallpaper + "/wallpaper.jpg";
                    if (ThemeFileUtils.fileExists(DEFAULT_THEME_WALLPAPER_FILE)) {
                        if (applyWallpaperBox == null || applyWallpaperBox.isChecked()) {
                            CustomPrefsHelper.execute(() -> ThemeUtils.applyWallpaper(this, DEFAULT_THEME_WALLPAPER_FILE), null);
                        }
                    } else {
                        // Last resort: decode the theme's icon resource as the wallpaper, but only
                        // when hasIconRes is set and iconRes is not the -1 marker. With neither
                        // file present and no resource, no wallpaper is set.
                        if (themeInfo.hasIconRes && themeInfo.iconRes != -1) {
                            if (applyWallpaperBox == null || applyWallpaperBox.isChecked()) {
                                CustomPrefsHelper.execute(new WallpaperDecodeTask(this, themeInfo.iconRes), null);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Same resource fallback as above, used when the external-storage lookup
                    // throws.
                    if (themeInfo.hasIconRes && themeInfo.iconRes != -1) {
                        if (applyWallpaperBox == null || applyWallpaperBox.isChecked()) {
                            CustomPrefsHelper.execute(new WallpaperDecodeTask(this, themeInfo.iconRes), null);
                        }
                    }
                }
            }
            // Together with applying set above, this makes the guard at the top of the method
            // return on a repeat call until a new shape arrives.
            selectedIconShape = null;
            return;
        }
        // Posted on the decor view's handler, so WallpaperApplyTask2 runs on the UI thread after
        // the progress dialog above has been shown.
        getWindow().getDecorView().getHandler().postDelayed(new WallpaperApplyTask2(this, pos), 100L);
    }

    /**
     * Returns the preview bitmap for a package and keeps it in bitmapCache, so a package's preview
     * is decoded once. It first tries the drawable named by the package's theme_preview1 string
     * resource, then the PREVIEW_NAMES drawables in order. A null result sends loadThemePreview to
     * the app-icon fallback.
     */
    public final Bitmap loadPreviewBitmap(String packageName) {
        Bitmap[] previewSet = (Bitmap[]) bitmapCache.get(packageName);
        Context themeContext = null;
        if (previewSet == null) {
            try {
                // CONTEXT_IGNORE_SECURITY lets this app load another package's resources. If the
                // package is not installed, this activity's own context is used, so the same names
                // are then looked up among this app's resources.
                themeContext = createPackageContext(packageName, CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                themeContext = this;
            }
            if (themeContext == null) {
                return null;
            }
            // The empty slot is cached before decoding, so the next call for this package reuses
            // the same array.
            previewSet = new Bitmap[1];
            bitmapCache.put(packageName, previewSet);
        }
        if (previewSet[0] == null) {
            Resources res = themeContext.getResources();
            Resources themeRes = themeContext.getResources();
            // Example: a theme package with a string theme_preview1 whose value is my_preview
            // resolves to its drawable my_preview. getIdentifier returns 0 for any missing name,
            // which is why 0 means "not found" below.
            int tmpId = themeRes.getIdentifier("theme_preview1", "string", themeContext.getPackageName());
            int previewId = 0;
            if (tmpId > 0) {
                String name = themeRes.getString(tmpId);
                previewId = themeRes.getIdentifier(name, "drawable", themeContext.getPackageName());
            }
            // Runs only when the string route gave nothing. The loop stops at the first name that
            // exists, so theme_preview1 wins over preview when a package has both drawables; if
            // none exists, previewId stays 0.
            if (previewId == 0) {
                for (int i = 0; i < 5; i++) {
                    previewId = themeRes.getIdentifier(PREVIEW_NAMES[i], "drawable", themeContext.getPackageName());
                    if (previewId > 0) {
                        break;
                    }
                }
            }
            // Decoded at the current picWidth by picHeight, so the bitmap is sized for the preview
            // box.
            previewSet[0] = ThemeFileUtils.decodeResource(res, previewId, this.picWidth, this.picHeight);
        }
        return previewSet[0];
    }

    /**
     * Fills themeImage and the downloadRoot background. Themes with installed set to false use
     * bitmaps from their own package through loadPreviewBitmap, falling back to the app icon.
     * Themes with installed set to true use previewUrl through Glide, or else a preview drawable
     * bundled with this app and chosen by package name. Lookup failures are caught and logged.
     */
    public final void loadThemePreview() {
        if (!themeInfo.installed) {
            Bitmap previewSet = loadPreviewBitmap(themeInfo.packageName);
            themeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (previewSet != null) {
                // This is a cached app icon, not a real preview. It is shown centred, and the
                // background is a plain 200 by 800 bitmap filled with iconBgColor instead of the
                // stretched icon.
                if (cachedPackages.contains(themeInfo.packageName)) {
                    themeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    themeImage.setImageBitmap(previewSet);
                    Bitmap bitmap1 = Bitmap.createBitmap(200, 800, Bitmap.Config.ARGB_8888);
                    bitmap1.eraseColor(iconBgColor);
                    ThemeFileUtils.setBackground(bitmap1, downloadRoot);
                } else {
                    // A real preview fills the view, stretched, and is reused as the background.
                    themeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    themeImage.setImageBitmap(previewSet);
                    ThemeFileUtils.setBackground(previewSet, downloadRoot);
                }
            } else {
                // With no preview, the package's launcher icon is shown instead. If the package
                // info has no applicationInfo, the image is left as it was.
                if (packageManager != null) {
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(themeInfo.packageName, 0);
                        ApplicationInfo info = packageInfo.applicationInfo;
                        if (info != null) {
                            Drawable appImage = info.loadIcon(packageManager);
                            if (appImage != null) {
                                themeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                                Bitmap bitmap = Bitmap.createBitmap(200, 800, Bitmap.Config.ARGB_8888);
                                bitmap.eraseColor(iconBgColor);
                                ThemeFileUtils.setBackground(bitmap, downloadRoot);
                                themeImage.setImageDrawable(appImage);
                                // Only bitmap-backed icons can be cached. Once cached, the package
                                // is listed in cachedPackages, so the next call takes the centred
                                // branch above instead of asking the package manager again. Other
                                // drawable types are shown but fetched again next time.
                                if (appImage instanceof BitmapDrawable) {
                                    bitmapCache.put(themeInfo.packageName, new Bitmap[]{((BitmapDrawable) appImage).getBitmap()});
                                    cachedPackages.add(themeInfo.packageName);
                                }
                            } else {
                                themeImage.setImageDrawable(placeholderIcon);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    themeImage.setImageDrawable(placeholderIcon);
                }
            }
        } else {
            if (themeInfo.previewUrl != null) {
                // The remote preview loads at high priority with the placeholder shown meanwhile;
                // ThemeWallpaperLoadListener receives the load result.
                com.bumptech.glide.Glide.with(this).load(themeInfo.previewUrl).placeholder(placeholderIcon).priority(Priority.HIGH).listener(new ThemeWallpaperLoadListener(this)).into(themeImage);
            } else {
                // Only the built-in themes have bundled previews; other packages named like a launcher are skipped
                if (!TextUtils.equals("com.oro.launcher.Native", themeInfo.packageName) && !TextUtils.equals("com.oro.launcher.o", themeInfo.packageName) && !TextUtils.equals("com.oro.launcher.o.round", themeInfo.packageName) && !TextUtils.equals("com.oro.launcher.o.teardrop", themeInfo.packageName) && !TextUtils.equals("com.oro.launcher.o.s8", themeInfo.packageName) && !TextUtils.equals("com.oro.launcher.o.s8_no_unity", themeInfo.packageName) && !TextUtils.equals("com.oro.launcher.o.ios", themeInfo.packageName) && !TextUtils.equals("com.oro.launcher.o.square", themeInfo.packageName) && !TextUtils.equals("com.oro.launcher.color_theme", themeInfo.packageName) && !TextUtils.equals("launcher.pie.launcher.AndroidP", themeInfo.packageName) && !TextUtils.equals("launcher.pie.launcher.Native", themeInfo.packageName) && !TextUtils.equals("launcher.pie.launcher.Android_ROUND", themeInfo.packageName) && !TextUtils.equals("launcher.mi.launcher.v2.AndroidP", themeInfo.packageName) && !TextUtils.equals("launcher.mi.launcher.v2.Native", themeInfo.packageName) && !TextUtils.equals("launcher.mi.launcher.v2.Android_ROUND", themeInfo.packageName) && !TextUtils.equals("launcher.mi.launcher.v2.Mi10", themeInfo.packageName) && !TextUtils.equals("launcher.mi.launcher.v2.Mi10_UNBOUNDED", themeInfo.packageName) && !TextUtils.equals(getPackageName() + ".love_biz", themeInfo.packageName) && !TextUtils.equals(getPackageName() + ".love_simple", themeInfo.packageName) && !TextUtils.equals(getPackageName() + ".love_color", themeInfo.packageName) && !TextUtils.equals(getPackageName() + ".love_lux", themeInfo.packageName) && !TextUtils.equals(getPackageName() + ".galaxy_star", themeInfo.packageName) && !TextUtils.equals(getPackageName() + ".xz_aries", themeInfo.packageName) && !TextUtils.equals(themeInfo.packageName, getPackageName() + ".galaxy") && !TextUtils.equals(themeInfo.packageName, "launcher.mi.launcher.v2.Mi10_UNBOUNDED") && !TextUtils.equals(themeInfo.packageName, "launcher.note10.launcher.Android_ROUND") && !TextUtils.equals(themeInfo.packageName, "launcher.note10.launcher.Native") && !TextUtils.equals(themeInfo.packageName, "launcher.note10.launcher.galaxy") && !TextUtils.equals(themeInfo.packageName, "launcher.d3d.launcher.3dLive") && !TextUtils.equals(themeInfo.packageName, "launcher.d3d.launcher.Native") && !TextUtils.equals(themeInfo.packageName, "launcher.d3d.effect.launcher.3dLive") && !TextUtils.equals(themeInfo.packageName, "launcher.d3d.effect.launcher.Native") && !TextUtils.equals(themeInfo.packageName, getPackageName() + ".sy") && !TextUtils.equals(themeInfo.packageName, getPackageName() + ".n4d") && !TextUtils.equals(themeInfo.packageName, getPackageName() + ".gn8") && !TextUtils.equals(themeInfo.packageName, getPackageName() + ".Native") && !TextUtils.equals(themeInfo.packageName, getPackageName() + ".cube_3d_theme") && !TextUtils.equals(themeInfo.packageName, getPackageName() + ".3dLive") && !TextUtils.equals(themeInfo.packageName, "theme_winner") && !TextUtils.equals(themeInfo.packageName, "com.oro.launcher.o.emui") && !TextUtils.equals(themeInfo.packageName, "com.oro.launcher.wallpaper_adapter_native") && !TextUtils.equals(themeInfo.packageName, "com.oro.launcher.wallpaper_adapter_circle") && !TextUtils.equals(themeInfo.packageName, "com.oro.launcher.wallpaper_adapter_ios") && !TextUtils.equals(themeInfo.packageName, "com.oro.launcher.wallpaper_adapter_samsung") && !TextUtils.equals(themeInfo.packageName, "com.oro.launcher.wallpaper_adapter_gradient_samsung_1") && !TextUtils.equals(themeInfo.packageName, "com.oro.launcher.wallpaper_adapter_gradient_samsung_2") && !TextUtils.equals(themeInfo.packageName, "com.oro.launcher.wallpaper_adapter_gradient_samsung_3") && !TextUtils.equals(themeInfo.packageName, "com.welrovan.theme.internal_13")) {
                    // A null package name also returns here, so the switch below, which would
                    // throw on a null string, is only reached with a non-null name.
                    if (themeInfo.packageName == null || themeInfo.packageName.contains("launcher")) {
                        return;
                    }
                }
                // Names that are not listed and do not contain "launcher", such as
                // com.welrovan.theme.parallax_theme, still get here. They match only if a case
                // below names them; otherwise resId stays -1 and nothing is shown.
                try {
                    themeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    int resId = -1;
                    // Case labels must be compile-time constants, so only fixed package names are
                    // matched here. Names built from getPackageName() are compared in the if-chain
                    // that follows.
                    switch (themeInfo.packageName) {
                        case "com.oro.launcher.Native":
                            resId = getResources().getIdentifier("theme_preview_native", "drawable", getPackageName());
                            break;
                        case "launcher.pie.launcher.Native":
                        case "launcher.note10.launcher.Native":
                        case "launcher.mi.launcher.v2.Native":
                            resId = getResources().getIdentifier("theme_preview_native", "drawable", getPackageName());
                            break;
                        case "launcher.d3d.launcher.Native":
                        case "launcher.d3d.effect.launcher.Native":
                            resId = getResources().getIdentifier("theme_preview_native", "drawable", getPackageName());

                            break;
                        case "theme_winner":
                            resId = getResources().getIdentifier("theme_preview_winner", "drawable", getPackageName());
                            break;
                        case "com.oro.launcher.o":
                            resId = getResources().getIdentifier("theme_preview_android_o", "drawable", getPackageName());
                            break;
                        case "com.oro.launcher.o.round":
                        case "launcher.pie.launcher.Android_ROUND":
                        case "launcher.mi.launcher.v2.Android_ROUND":
                        case "launcher.note10.launcher.Android_ROUND":
                            resId = getResources().getIdentifier("theme_preview_android_o_round", "drawable", getPackageName());
                            break;
                        case "com.oro.launcher.o.teardrop":
                            resId = getResources().getIdentifier("theme_preview_android_o_teardrop", "drawable", getPackageName());
                            break;
                        case "com.oro.launcher.o.square":
                            resId = getResources().getIdentifier("theme_preview_android_square", "drawable", getPackageName());
                            break;
                        case "com.oro.launcher.o.s8":
                            resId = getResources().getIdentifier("theme_preview_android_s8", "drawable", getPackageName());
                            break;
                        case "com.oro.launcher.o.s8_no_unity":
                            resId = getResources().getIdentifier("theme_preview_android_s8_no_unity", "drawable", getPackageName());
                            break;
                        case "com.oro.launcher.o.ios":
                            resId = getResources().getIdentifier("theme_preview_android_ios", "drawable", getPackageName());
                            break;
                        case "launcher.pie.launcher.AndroidP":
                        case "launcher.mi.launcher.v2.AndroidP":
                            resId = getResources().getIdentifier("theme_preview_android_p", "drawable", getPackageName());
                            break;
                        case "launcher.mi.launcher.v2.Mi10":
                            resId = getResources().getIdentifier("theme_preview_mi10", "drawable", getPackageName());
                            break;
                        case "launcher.mi.launcher.v2.Mi10_UNBOUNDED":
                            resId = getResources().getIdentifier("theme_preview_mi10_unbounded", "drawable", getPackageName());
                            break;
                        case "launcher.note10.launcher.galaxy":
                            resId = getResources().getIdentifier("theme_preview_galaxy", "drawable", getPackageName());
                            break;
                        case "launcher.d3d.launcher.3dLive":
                        case "launcher.d3d.effect.launcher.3dLive":
                            resId = getResources().getIdentifier("theme_preview_3d", "drawable", getPackageName());
                            break;
                        case "com.oro.launcher.wallpaper_adapter_samsung":
                            resId = getResources().getIdentifier("theme_preview_android_wp_samsung_large", "drawable", getPackageName());
                            break;
                        case "com.oro.launcher.wallpaper_adapter_gradient_samsung_1":
                            resId = getResources().getIdentifier("theme_preview_android_wp_samsung_1_large", "drawable", getPackageName());
                            break;
                        case "com.oro.launcher.wallpaper_adapter_gradient_samsung_2":
                            resId = getResources().getIdentifier("theme_preview_android_wp_samsung_2_large", "drawable", getPackageName());
                            break;
                        case "com.oro.launcher.wallpaper_adapter_gradient_samsung_3":
                            resId = getResources().getIdentifier("theme_preview_android_wp_samsung_3_large", "drawable", getPackageName());
                            break;
                        case "com.oro.launcher.wallpaper_adapter_ios":
                            resId = getResources().getIdentifier("theme_preview_android_wp_ios_large", "drawable", getPackageName());
                            break;
                        case "com.oro.launcher.wallpaper_adapter_circle":
                            resId = getResources().getIdentifier("theme_preview_android_wp_circle_large", "drawable", getPackageName());
                            break;
                        case "com.oro.launcher.wallpaper_adapter_native":
                            resId = getResources().getIdentifier("theme_preview_android_wp_native_large", "drawable", getPackageName());
                            break;
                        case "com.welrovan.theme.parallax_theme":
                            resId = getResources().getIdentifier("theme_preview_android_parallax_large", "drawable", getPackageName());
                            break;
                        case "com.welrovan.theme.internal_13":
                            resId = getResources().getIdentifier("theme_preview_internal_13_large", "drawable", getPackageName());
                            break;
                    }
                    // Runs after the switch whatever it matched. Each branch sets resId only for
                    // its own name, so a switch result is kept unless one of these names also
                    // matches.
                    if (TextUtils.equals("com.oro.launcher.o.emui", themeInfo.packageName)) {
                        resId = getResources().getIdentifier("theme_preview_android_emui", "drawable", getPackageName());
                    } else {
                        if (TextUtils.equals(getPackageName() + ".Native", themeInfo.packageName)) {
                            resId = getResources().getIdentifier("theme_preview_native", "drawable", getPackageName());
                        } else {
                            if (TextUtils.equals(getPackageName() + ".sy", themeInfo.packageName)) {
                                resId = getResources().getIdentifier("theme_preview_sy", "drawable", getPackageName());
                            } else {
                                if (TextUtils.equals(getPackageName() + ".n4d", themeInfo.packageName)) {
                                    resId = getResources().getIdentifier("theme_preview_4d", "drawable", getPackageName());
                                } else {
                                    if (TextUtils.equals(getPackageName() + ".gn8", themeInfo.packageName)) {
                                        resId = getResources().getIdentifier("theme_preview_gn8", "drawable", getPackageName());
                                    } else {
                                        if (TextUtils.equals(getPackageName() + ".love_biz", themeInfo.packageName)) {
                                            resId = getResources().getIdentifier("theme_preview_love_biz", "drawable", getPackageName());
                                        } else if (TextUtils.equals(getPackageName() + ".love_simple", themeInfo.packageName)) {
                                            resId = getResources().getIdentifier("theme_preview_love_simple", "drawable", getPackageName());
                                        } else if (TextUtils.equals(getPackageName() + ".love_color", themeInfo.packageName)) {
                                            resId = getResources().getIdentifier("theme_preview_love_color", "drawable", getPackageName());
                                        } else if (TextUtils.equals(getPackageName() + ".love_lux", themeInfo.packageName)) {
                                            resId = getResources().getIdentifier("theme_preview_love_lux", "drawable", getPackageName());
                                        } else if (TextUtils.equals(getPackageName() + ".galaxy_star", themeInfo.packageName)) {
                                            resId = getResources().getIdentifier("theme_preview_galaxy_star", "drawable", getPackageName());
                                        } else if (TextUtils.equals(getPackageName() + ".xz_aries", themeInfo.packageName)) {
                                            resId = getResources().getIdentifier("theme_preview_xz_baiyang", "drawable", getPackageName());
                                        } else if (TextUtils.equals(themeInfo.packageName, getPackageName() + ".galaxy")) {
                                            resId = getResources().getIdentifier("theme_preview_galaxy", "drawable", getPackageName());
                                        } else if (TextUtils.equals(getPackageName() + ".3dLive", themeInfo.packageName)) {
                                            resId = getResources().getIdentifier("theme_preview_3d", "drawable", getPackageName());
                                        } else if (TextUtils.equals(getPackageName() + ".cube_3d_theme", themeInfo.packageName)) {
                                            resId = getResources().getIdentifier("theme_preview_android_cube_3d", "drawable", getPackageName());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // -1 means no name matched, and the current image stays. A matched name whose
                    // drawable is missing gets 0 from getIdentifier, and getDrawable(0) then
                    // throws, which the catch logs.
                    if (resId != -1) {
                        Drawable d = getResources().getDrawable(resId);
                        themeImage.setImageDrawable(d);
                        // The image is set before this cast. A drawable that is not a
                        // BitmapDrawable therefore still shows, but it throws here and leaves the
                        // background unchanged.
                        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                        ThemeFileUtils.setBackground(bitmap, downloadRoot);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the theme and its display settings from the intent, sets up the views, loads the
     * preview and registers the listeners. The screen size must be known before picWidth is
     * computed, and themeInfo must be read before anything that uses it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // FeedbackUtils.screenWidth is static state. It is filled only while it is still 0, so
        // later creations reuse the stored size.
        if (FeedbackUtils.screenWidth == 0) {
            FeedbackUtils.initScreenSize(getApplicationContext());
        }
        // Created before super.onCreate and before loadThemePreview, which uses it as the image
        // placeholder.
        placeholderIcon = new PlaceholderDrawable(this);

        ThemeFileUtils.init();
        super.onCreate(savedInstanceState);
        // From Lollipop on, the content is laid out behind a non-translucent status bar, and the
        // window draws that bar's background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            androidx.vectordrawable.graphics.drawable.a_2.D(window);
        }
        setContentView(R.layout.theme_apply_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A colour-wallpaper launch shows the colour container in place of the picture container;
        // everything below still runs for it.
        isColorWallpaper = getIntent().getBooleanExtra("extra_color_wallpaper", false);
        final RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.wallpaper_each_category_title);
        titleText = (TextView) findViewById(R.id.wallpaper_each_category_title_text);
        picContainer = (ViewGroup) findViewById(R.id.theme_pic_container);
        themeImage = (ImageView) findViewById(R.id.theme_pic);
        nameText = (TextView) findViewById(R.id.theme_name);
        loveIcon = (ImageView) findViewById(R.id.ic_love);
        likeNumText = (TextView) findViewById(R.id.theme_like_num);
        downloadButton = (TextView) findViewById(R.id.theme_download_button);
        applyWallpaperBox = findViewById(R.id.apply_wallpaper);
        finishIcon = findViewById(R.id.finish_icon);
        likeLayout = findViewById(R.id.theme_like);
        downloadRoot = findViewById(R.id.download_root);
        deleteButton = findViewById(R.id.delete);
        changeIconShapeButton = findViewById(R.id.theme_change_iconshape);

        View colorWpContainer = findViewById(R.id.color_wallpaper_container);

        if (isColorWallpaper) {
            colorWpContainer.setVisibility(View.VISIBLE);
            picContainer.setVisibility(View.GONE);
        }

        if (changeIconShapeButton != null) {
            // A visible button becomes INVISIBLE, which keeps its space in the layout. Its click
            // goes to a listener bound to this activity.
            if (changeIconShapeButton.getVisibility() == View.VISIBLE)
                changeIconShapeButton.setVisibility(View.INVISIBLE);
            changeIconShapeButton.setOnClickListener(new BatteryClickListener(this, 2));
        }
        // Created fresh for each activity, so previews stay cached only while this screen exists.
        bitmapCache = new HashMap();
        cachedPackages = new ArrayList();

        packageManager = getPackageManager();

        Intent intent = this.getIntent();
        // theme_data must be present, because themeInfo is dereferenced right below with no null
        // check.
        themeInfo = (ThemeItem) intent.getSerializableExtra("theme_data");
        position = intent.getIntExtra("position", 0);
        // Falls back to a fixed colour when the extra is absent. position, which defaults to 0, is
        // passed back in the apply and uninstall broadcasts.
        iconBgColor = intent.getIntExtra("theme_icon_bg_color", 0xFF74CDFF);

        titleText.setText(themeInfo.name);
        nameText.setText(themeInfo.name);

        // The delete button is hidden for this app's own package; the check below can then remove
        // it entirely for bundled themes.
        if (!(TextUtils.equals(getPackageName(), themeInfo.packageName))) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
        }
        // True for a fixed set of bundled theme package names. For those the delete button is made
        // GONE, which overrides the VISIBLE set just above.
        boolean isDuplicate = TextUtils.equals("com.oro.launcher.Native", themeInfo.packageName) || TextUtils.equals("com.oro.launcher.o", themeInfo.packageName) || TextUtils.equals("com.oro.launcher.o.round", themeInfo.packageName) || TextUtils.equals("com.oro.launcher.o.teardrop", themeInfo.packageName) || TextUtils.equals("com.oro.launcher.o.square", themeInfo.packageName) || TextUtils.equals("com.oro.launcher.o.s8", themeInfo.packageName) || TextUtils.equals("com.oro.launcher.o.s8_no_unity", themeInfo.packageName) || TextUtils.equals("com.oro.launcher.o.ios", themeInfo.packageName) || TextUtils.equals("launcher.pie.launcher.AndroidP", themeInfo.packageName) || TextUtils.equals("launcher.pie.launcher.Android_ROUND", themeInfo.packageName) || TextUtils.equals("launcher.pie.launcher.Native", themeInfo.packageName) || TextUtils.equals("launcher.mi.launcher.v2.AndroidP", themeInfo.packageName) || TextUtils.equals("launcher.mi.launcher.v2.Android_ROUND", themeInfo.packageName) || TextUtils.equals("launcher.mi.launcher.v2.Native", themeInfo.packageName) || TextUtils.equals("launcher.mi.launcher.v2.Mi10", themeInfo.packageName) || TextUtils.equals(getPackageName() + ".galaxy", themeInfo.packageName) || TextUtils.equals("launcher.mi.launcher.v2.Mi10_UNBOUNDED", themeInfo.packageName) || TextUtils.equals("launcher.note10.launcher.Android_ROUND", themeInfo.packageName) || TextUtils.equals("launcher.note10.launcher.Native", themeInfo.packageName) || TextUtils.equals("launcher.note10.launcher.galaxy", themeInfo.packageName) || TextUtils.equals("launcher.d3d.launcher.3dLive", themeInfo.packageName) || TextUtils.equals("launcher.d3d.launcher.Native", themeInfo.packageName) || TextUtils.equals("launcher.d3d.effect.launcher.3dLive", themeInfo.packageName) || TextUtils.equals("launcher.d3d.effect.launcher.Native", themeInfo.packageName) || TextUtils.equals(getPackageName() + ".sy", themeInfo.packageName) || TextUtils.equals(getPackageName() + ".n4d", themeInfo.packageName) || TextUtils.equals("theme_winner", themeInfo.packageName) || TextUtils.equals(getPackageName() + ".gn8", themeInfo.packageName) || TextUtils.equals("com.oro.launcher.o.emui", themeInfo.packageName) || TextUtils.equals("com.oro.launcher.wallpaper_adapter_native", themeInfo.packageName) || TextUtils.equals("com.oro.launcher.wallpaper_adapter_circle", themeInfo.packageName) ||
                TextUtils.equals("com.oro.launcher.wallpaper_adapter_ios", themeInfo.packageName) ||
                TextUtils.equals("com.oro.launcher.wallpaper_adapter_samsung", themeInfo.packageName) ||
                TextUtils.equals("com.oro.launcher.wallpaper_adapter_gradient_samsung_1", themeInfo.packageName) ||
                TextUtils.equals("com.oro.launcher.wallpaper_adapter_gradient_samsung_2", themeInfo.packageName) ||
                TextUtils.equals("com.oro.launcher.wallpaper_adapter_gradient_samsung_3", themeInfo.packageName) ||
                TextUtils.equals(getPackageName() + ".Native", themeInfo.packageName) || TextUtils.equals(getPackageName() + ".3dLive", themeInfo.packageName) || TextUtils.equals(getPackageName() + ".cube_3d_theme", themeInfo.packageName);
        if (isDuplicate) {
            deleteButton.setVisibility(View.GONE);
        }

        // Themes with a likeKey keep their like data under the theme name, with likeCount as the
        // base. Others keep it under the package name, with fallbackLikeNum as the base.
        if (themeInfo.likeKey != null) {
            likeNum = IconTheme.getThemeLikeNum(this, themeInfo.likeCount, themeInfo.name);
            isLiked = IconTheme.getThemeIsLike(this, themeInfo.name);
        } else {
            likeNum = IconTheme.getThemeLikeNum(this, themeInfo.fallbackLikeNum, themeInfo.packageName);
            isLiked = IconTheme.getThemeIsLike(this, themeInfo.packageName);
        }
        // Reset the stored like count when it drifted from the theme data
        if (themeInfo.likeKey != null && likeNum - themeInfo.likeCount <= 1 && likeNum - themeInfo.likeCount >= 0 || themeInfo.likeKey == null && likeNum - themeInfo.fallbackLikeNum <= 1 && likeNum - themeInfo.fallbackLikeNum >= 0) {
        } else {
            // Example with a base of 120: a stored 120 or 121 is kept, while 119 or 125 is
            // replaced by 120 and written back. && binds tighter than ||, so each half of the test
            // above checks against its own base.
            if (themeInfo.likeKey != null) {
                likeNum = themeInfo.likeCount;
                IconTheme.setThemeLikeNum(this, themeInfo.likeCount, themeInfo.name);
            } else {
                likeNum = themeInfo.fallbackLikeNum;
                IconTheme.setThemeLikeNum(this, themeInfo.fallbackLikeNum, themeInfo.packageName);
            }
        }
        // Concatenating with "" turns the int into text; setText given a bare int would treat it
        // as a string resource id.
        likeNumText.setText("" + likeNum);

        // A negative fallback count on a theme without a likeKey hides the number.
        if (themeInfo.likeKey == null && themeInfo.fallbackLikeNum < 0) {
            likeNumText.setVisibility(View.GONE);
        } else {
            likeNumText.setVisibility(View.VISIBLE);
        }

        // Copied into themeInfo so the ThemeItem later sent as theme_data carries the current like
        // state.
        themeInfo.isLiked = isLiked;
        loveIcon.setImageResource(isLiked ? R.drawable.ic_love_selected : R.drawable.ic_love);

        likeLayout.setOnClickListener(new ThemeActionClickListener(this, 3));

        // Example: with screenWidth 1080, and 74 dp and 48 dp coming to 222 and 144 px, the width
        // is 714 without a navigation bar. A navigation bar height of 126 px brings it to 588.
        // picHeight is then (int)(714 * 0.52) = 371 or (int)(588 * 0.52) = 305.
        if (ThemeUtils.hasNavigationBar(getWindowManager())) {
            picWidth = FeedbackUtils.screenWidth - ThemeUtils.dpToPx(this, 74.0F) - ThemeUtils.dpToPx(this, 48.0F) - ThemeUtils.navBarHeight(getResources());
        } else {
            picWidth = FeedbackUtils.screenWidth - ThemeUtils.dpToPx(this, 74.0F) - ThemeUtils.dpToPx(this, 48.0F);
        }
        picHeight = (int) (picWidth * 0.52);
        // Preview failures are logged, so the rest of the screen is still set up.
        try {
            loadThemePreview();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        finishIcon.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // The posted runnable runs on the UI thread once the content frame is attached. The layout
        // listener added next is removed again in onDestroy.
        rootFrame = (FrameLayout) findViewById(android.R.id.content);
        rootFrame.post(new com.facebook.ads.ActionRunnable(this, 3));
        rootFrame.getViewTreeObserver().addOnGlobalLayoutListener(this);


        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app. The action is
        // this package name followed by _THEME_APPLY_FINISH_ACTION.
        finishReceiver = new ThemeBroadcastReceiver(this, 2);
        ContextCompat.registerReceiver(this, finishReceiver, new IntentFilter(getPackageName() + "_THEME_APPLY_FINISH_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);


    }

    /**
     * Called after each layout pass of the content frame. Once layoutReady is true, it works out
     * picWidth and picHeight with the same formula as onCreate, so later preview decodes use the
     * current screen width and navigation bar state.
     */
    @Override
    public final void onGlobalLayout() {
        if (!layoutReady) {
            return;
        }
        if (themeImage != null) {

            int width;
            if (ThemeUtils.hasNavigationBar(getWindowManager())) {
                width = FeedbackUtils.screenWidth - ThemeUtils.dpToPx(this, 74.0F) - ThemeUtils.dpToPx(this, 48.0F) - ThemeUtils.navBarHeight(getResources());
            } else {
                width = FeedbackUtils.screenWidth - ThemeUtils.dpToPx(this, 74.0F) - ThemeUtils.dpToPx(this, 48.0F);
            }
            picWidth = width;
            picHeight = (int) (picWidth * 0.52);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only while a theme is applying, the stored icon shape is read back, so onBackPressed and
        // the close button compare against the latest value. It is "" when nothing is stored.
        if (themeInfo.applying) {
            savedIconShape = IconOverrideStore.getInstance(this).getString(IconOverrideStore.getPrefsName(this), "internal_icon_shape", "");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 414 returns the chosen icon shape and whether to fill all icons; a missing shape
        // becomes "".
        if (resultCode == RESULT_OK) {
            if (requestCode == 414 && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    selectedIconShape = bundle.getString("EXTRA_THEME_ICONSHAPE", "");
                    // The fill-all flag is read from the intent rather than the bundle and
                    // defaults to false.
                    fillAllIcons = data.getBooleanExtra("EXTRA_THEME_ICONSHAPE_FILL_ALL", false);
                }
            }
        }
    }

    /**
     * Back is ignored while the apply progress dialog exists. Otherwise back closes at once when
     * the shape is unchanged, the prompt was already shown, or no confirmation is wanted. In the
     * remaining case the flag is cleared and the prompt shown, so the following back press closes.
     * Example: a saved "" and a selected "square", with needsIconShapeConfirm true and dialogShown
     * false, shows the prompt.
     */
    @Override
    public final void onBackPressed() {
        if (progressDialog != null) {
            return;
        }
        if (TextUtils.equals(savedIconShape, selectedIconShape) || dialogShown || !needsIconShapeConfirm) {
            super.onBackPressed();
        } else {
            needsIconShapeConfirm = false;
            showApplyIconShapeDialog();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.finish_icon) {
            // Same test as onBackPressed. The empty branch means close and falls through to
            // finish(); otherwise the prompt replaces closing this time.
            if (TextUtils.equals(savedIconShape, selectedIconShape) || dialogShown || !needsIconShapeConfirm) {
            } else {
                needsIconShapeConfirm = false;
                showApplyIconShapeDialog();
                return;
            }
        } else if (v.getId() == R.id.theme_download_button) {
            // Applying does not close the screen. Setting dialogShown means a later back or close
            // will not ask about the icon shape.
            applyTheme(position);
            dialogShown = true;
            return;
        } else if (v.getId() == R.id.delete) {
            String themePkgName = themeInfo.packageName;
            String currPkgName = themeInfo.name;

            // This app's own package is never uninstalled from here; the click is ignored and the
            // screen stays open.
            if (TextUtils.equals(getPackageName(), themePkgName)) {
                return;
            }

            // An uninstall request kept inside this app, carrying the list position, the package
            // name and the theme name. The screen closes right after sending it, without waiting
            // for a reply.
            Intent intent = new Intent("uninstall_theme");
            intent.putExtra("uninstall_position", position);
            intent.putExtra("uninstall_pkg", themePkgName);
            intent.putExtra("uninstall_name", currPkgName);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else {
            return;
        }
        // Reached only from the close button when no prompt is shown, and from delete.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The listener is removed from the same frame it was added to. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, and the empty catch
        // absorbs that.
        rootFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        try {
            unregisterReceiver(finishReceiver);
        } catch (Exception ignored) {
        }


    }

}
