/*
 * Runs one of two launcher tasks by mode. Mode 0 recolors the launcher from the wallpaper, but
 * only for five specific theme packages: it takes the palette's dominant color, converts it
 * through linear sRGB and CIE XYZ into hue and chroma, builds HCT colors from these, and passes
 * two of them to the launcher's color adapter. Any other mode binds the apps held in mTmpAppsList.
 */
package com.gn8.launcher;

import android.text.TextUtils;

import androidx.palette.graphics.Palette;

import cam.CamMatrices;
import cam.ViewingConditions;
import colorutils.ColorUtils2;
import hct.Hct;
import mathutil.MathUtil;

import com.gn8.launcher.theme.LauncherThemeUtil;
import com.gn8.launcher.util.AutoChangeColorUtil;

final class Launcher$2 implements Runnable {
    public final int mode;
    final Launcher launcher;

    public Launcher$2(int mode, Launcher launcher) {
        this.mode = mode;
        this.launcher = launcher;
    }

    public final void run() {
        Launcher launcher = this.launcher;
        switch (this.mode) {
            case 0:
                // Wallpaper-adapter themes get their colors derived from the wallpaper's dominant color.
                try {
                    // Any exception thrown during the lookup or the conversion is caught and
                    // ignored, so a failure leaves the current colors as they are.
                    String themePackageName = LauncherThemeUtil.getThemePackageName(launcher, false);
                    // Any theme package other than these five returns before any color work is
                    // done.
                    if (!TextUtils.equals(themePackageName, "com.oro.launcher.wallpaper_adapter_samsung")
                            && !TextUtils.equals(themePackageName, "com.oro.launcher.wallpaper_adapter_gradient_samsung")
                            && !TextUtils.equals(themePackageName, "com.oro.launcher.wallpaper_adapter_ios")
                            && !TextUtils.equals(themePackageName, "com.oro.launcher.wallpaper_adapter_circle")
                            && !TextUtils.equals(themePackageName, "com.oro.launcher.wallpaper_adapter_native")) {
                        return;
                    }
                    // Without a wallpaper palette there is nothing to derive from, so the step
                    // ends with no change.
                    Palette palette = AutoChangeColorUtil.getWallpaperPalette(launcher);
                    if (palette == null) {
                        return;
                    }
                    // When the palette has no dominant swatch, -1 is used, which is opaque white
                    // as an ARGB int.
                    int dominantColor = palette.getDominantColor(-1);
                    ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
                    // The 8-bit channels are unpacked and linearized; for example 0xFF3366CC gives
                    // red 51, green 102 and blue 204 before conversion.
                    int blue = dominantColor & 0xff;
                    double linearRed = ColorUtils2.sRgbToLinear((0xff0000 & dominantColor) >> 16);
                    double linearGreen = ColorUtils2.sRgbToLinear((0xff00 & dominantColor) >> 8);
                    double linearBlue = ColorUtils2.sRgbToLinear(blue);
                    // The standard sRGB-to-XYZ matrix turns linear RGB into X, Y and Z, with Y the
                    // luminance row.
                    double x = 0.18051042 * linearBlue + (0.35762064 * linearGreen + 0.41233895 * linearRed);
                    double y = 0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed);
                    double z = linearBlue * 0.95034478 + (linearGreen * 0.11916382 + linearRed * 0.01932141);
                    // Each of the three cam channels is one row of xyzToCamRgb multiplied by the
                    // XYZ vector.
                    double[][] matrix = CamMatrices.xyzToCamRgb;
                    double camRed = matrix[0][2] * z + (matrix[0][1] * y + matrix[0][0] * x);
                    double camGreen = matrix[1][2] * z + (matrix[1][1] * y + matrix[1][0] * x);
                    double camBlue = matrix[2][2] * z + (matrix[2][1] * y + matrix[2][0] * x);
                    double[] rgbFactors = viewingConditions.rgbFactors;
                    double redD = rgbFactors[0] * camRed;
                    double greenD = rgbFactors[1] * camGreen;
                    double blueD = rgbFactors[2] * camBlue;
                    double fl = viewingConditions.fl;
                    // Magnitudes are compressed with the 0.42 power and the sign is restored from
                    // signum, so negative channel responses keep their sign; since F/(F+27.13)
                    // stays below 1, each adapted value stays within ±400.
                    double redF = Math.pow(Math.abs(redD) * fl / 100.0, 0.42);
                    double greenF = Math.pow(Math.abs(greenD) * fl / 100.0, 0.42);
                    double blueF = Math.pow(Math.abs(blueD) * fl / 100.0, 0.42);
                    double redA = Math.signum(redD) * 400.0 * redF / (redF + 27.13);
                    double greenA = Math.signum(greenD) * 400.0 * greenF / (greenF + 27.13);
                    double blueA = Math.signum(blueD) * 400.0 * blueF / (blueF + 27.13);
                    // The adapted channels are combined into the red-green and yellow-blue
                    // opponent axes that feed the hue angle and chroma below.
                    double redGreen = (-12.0 * greenA + redA * 11.0 + blueA) / 11.0;
                    double yellowBlue = (redA + greenA - blueA * 2.0) / 9.0;
                    double scaledGreenA = greenA * 20.0;
                    double u = MathUtil.scaleAddDivide(blueA, 21.0, redA * 20.0 + scaledGreenA, 20.0);
                    // The achromatic response weights red by 40, green by 20 and blue by 1, all
                    // divided by 20.
                    double achromatic = (redA * 40.0 + scaledGreenA + blueA) / 20.0;
                    // atan2 gives degrees in (-180, 180], which are wrapped into [0, 360); for
                    // example -90 becomes 270.
                    double atan2 = Math.atan2(yellowBlue, redGreen);
                    double hue = Math.toDegrees(atan2);
                    if (hue < 0.0) {
                        hue += 360.0;
                    } else if (hue >= 360.0) {
                        hue -= 360.0;
                    }
                    double hueRadians = Math.toRadians(hue);
                    double ac = achromatic * viewingConditions.nbb;
                    double aw = viewingConditions.aw;
                    double zFactor = viewingConditions.z;
                    double c = viewingConditions.c;
                    // Lightness grows with the ratio of the scaled achromatic response to the
                    // white point's response aw, raised to the power z times c.
                    double lightness = Math.pow(ac / aw, zFactor * c) * 100.0 / 100.0;
                    Math.sqrt(lightness);
                    double awPlus4 = aw + 4.0;
                    double p1 = (Math.cos(Math.toRadians(hue < 20.14 ? hue + 360.0 : hue) + 2.0)
                            + 3.8) * 0.25 * 3846.153846153846 * viewingConditions.nc * viewingConditions.ncb;
                    // The opponent-axis magnitude from hypot is scaled by p1 and divided by u +
                    // 0.305.
                    double t = Math.hypot(redGreen, yellowBlue) * p1 / (u + 0.305);
                    double alphaFactor = Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73);
                    double alpha = Math.pow(t, 0.9) * alphaFactor;
                    // Chroma is the square root of lightness times t to the 0.9 power times a
                    // factor from the viewing condition's n.
                    double chroma = Math.sqrt(lightness) * alpha;
                    double colorfulness = viewingConditions.flRoot * chroma;
                    Math.sqrt(alpha * c / awPlus4);
                    Math.log1p(colorfulness * 0.0228);
                    Math.cos(hueRadians);
                    Math.sin(hueRadians);
                    double relativeLuminance = ColorUtils2.multiply(new double[]{ColorUtils2.sRgbToLinear(dominantColor >> 16 & 0xff),
                            ColorUtils2.sRgbToLinear(dominantColor >> 8 & 0xff), ColorUtils2.sRgbToLinear(blue)}, ColorUtils2.xyzMatrix)[1] / 100.0;
                    if (!(relativeLuminance <= 0.008856451679035631)) {
                        Math.pow(relativeLuminance, 0.3333333333333333);
                    }
                    // Chroma is raised to at least 48 so a muted wallpaper still yields a colorful
                    // primary; for example 20 becomes 48, while 60 stays 60.
                    double paletteChroma = Math.max(48.0, chroma);
                    Hct primary = new Hct(hue, paletteChroma);
                    Hct.from(hue, 16.0);
                    Hct.from(60.0 + hue, 24.0);
                    Hct.from(hue, 4.0);
                    // The neutral color keeps the wallpaper hue at a low chroma of 8.
                    Hct neutral = new Hct(hue, 8.0);
                    Hct.from(25.0, 84.0);
                    // On the HCT tone scale of 0 to 100, the adapter gets a light primary at tone
                    // 88 and a dark neutral at tone 22.
                    Launcher.getColorAdapter(launcher).updateColorAdapter(primary.toArgbAtTone(88), neutral.toArgbAtTone(22));
                } catch (Exception e) {
                }
                return;
            default:
                // The pending list is handed to bindAllApplications and then the field is set to
                // null.
                launcher.bindAllApplications(launcher.mTmpAppsList);
                launcher.mTmpAppsList = null;
                return;
        }
    }
}
