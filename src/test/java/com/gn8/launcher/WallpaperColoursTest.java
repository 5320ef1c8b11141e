/*
 * Checks that the launcher's background colour follows the wallpaper only under a
 * wallpaper-adapted icon theme. A one-colour wallpaper is set, the change broadcast is sent, and
 * the colour adapter's background is read back. Under the first-start theme the background stays
 * white. After the theme switch, two wallpapers of different hue must each give a background of
 * tone 88 whose channel order matches the wallpaper's hue.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import colorutils.ColorUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import res.IconTheme;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperColoursTest {
    /**
     * Fills a 64 by 64 bitmap with one colour, so any sampling of the wallpaper sees only that
     * colour. The broadcast and the model wait let the launcher react before the caller reads
     * colours.
     */
    private static void setWallpaper(Launcher launcher, int color) throws Exception {
        Bitmap wallpaper = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(color);
        WallpaperManager.getInstance(launcher).setBitmap(wallpaper);
        launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        LauncherTest.waitForModel();
    }

    /**
     * Gives the CIELAB lightness L* of a colour on a 0 to 100 scale. Each sRGB channel is
     * linearised, the vector is multiplied into XYZ, and index 1, the Y luminance, is mapped to
     * L*.
     */
    private static double tone(int color) {
        return ColorUtils2.lstarFromY(ColorUtils2.multiply(new double[]{ColorUtils2.sRgbToLinear(Color.red(color)),
                ColorUtils2.sRgbToLinear(Color.green(color)), ColorUtils2.sRgbToLinear(Color.blue(color))}, ColorUtils2.xyzMatrix)[1]);
    }

    @Test
    public void aWallpaperAdaptedThemeTakesItsColoursFromTheWallpaper() throws Exception {
        // Started here rather than by LauncherTest.startLauncher: native graphics run in a sandbox of their own,
        // where the store server of the other tests' sandbox holds its address already.
        Launcher launcher = org.robolectric.Robolectric.buildActivity(Launcher.class).setup().get();
        LauncherTest.waitForModel();
        // The theme of the first start is not a wallpaper-adapted one: the colours stay white.
        setWallpaper(launcher, 0xFF1E50C8);
        assertEquals(Color.WHITE, Launcher.getColorAdapter(launcher).getColorBg());

        IconTheme.setThemePackageName(launcher, "com.oro.launcher.wallpaper_adapter_ios");
        setWallpaper(launcher, 0xFF1E50C8);
        int blue = Launcher.getColorAdapter(launcher).getColorBg();
        // The 0.6 tolerance accepts tones from 87.4 to 88.6, so rounding to 8-bit channels does
        // not fail the check.
        assertEquals(88.0, tone(blue), 0.6);
        // The hex string is the failure message, so a wrong hue reports the colour itself.
        assertTrue(Integer.toHexString(blue), Color.blue(blue) > Color.green(blue) && Color.green(blue) > Color.red(blue));

        setWallpaper(launcher, 0xFFC8281E);
        int red = Launcher.getColorAdapter(launcher).getColorBg();
        assertEquals(88.0, tone(red), 0.6);
        assertTrue(Integer.toHexString(red), Color.red(red) > Color.green(red) && Color.red(red) > Color.blue(red));
    }
}
