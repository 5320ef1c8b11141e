package hct;

import cam.CamMatrices;
import cam.ViewingConditions;
import colorutils.ColorUtils2;

/**
 * A colour by CAM16 hue and chroma; toArgbAtTone finds the sRGB colour of that hue at a CIE
 * lightness (tone), with the chroma asked for or, where sRGB can't show that much, the most it can.
 */
public final class Hct {
    private final double hue;
    private final double chroma;

    public Hct(double hue, double chroma) {
        this.hue = hue;
        this.chroma = chroma;
    }

    public static Hct from(double hue, double chroma) {
        return new Hct(hue, chroma);
    }

    public int toArgbAtTone(double tone) {
        // A tone at or beyond either end gives pure black or pure white without any hue search.
        if (tone <= 0.0) {
            return 0xFF000000;
        }
        if (tone >= 100.0) {
            return 0xFFFFFFFF;
        }
        // Tone is CIE L*; y is the relative luminance that this L* stands for.
        double y = ColorUtils2.yFromLstar(tone);
        double[] rgb = linearRgbAt(chroma, y);
        if (!inGamut(rgb)) {
            // The most chroma, below the one asked for, that sRGB holds at this tone.
            double low = 0.0;
            double high = chroma;
            // Chroma 0 is the fallback, used when no midpoint of the search fits in sRGB.
            rgb = linearRgbAt(0.0, y);
            // 20 halvings narrow the chroma to within chroma / 2^20, about a millionth of the
            // starting span.
            for (int i = 0; i < 20; i++) {
                double mid = (low + high) / 2.0;
                double[] candidate = linearRgbAt(mid, y);
                if (inGamut(candidate)) {
                    low = mid;
                    rgb = candidate;
                } else {
                    high = mid;
                }
            }
        }
        // Packs the channels as 0xAARRGGBB with full alpha. linearToSRgb must return 0 to 255, or
        // its bits spill into the next channel.
        return 0xFF000000 | ColorUtils2.linearToSRgb(rgb[0]) << 16 | ColorUtils2.linearToSRgb(rgb[1]) << 8
                | ColorUtils2.linearToSRgb(rgb[2]);
    }

    private static boolean inGamut(double[] rgb) {
        for (double v : rgb) {
            // Linear channels run from 0 to 100. A slack of 0.01 lets rounding error pass, while
            // NaN always fails.
            if (Double.isNaN(v) || v < -0.01 || v > 100.01) {
                return false;
            }
        }
        return true;
    }

    /** Linear sRGB of this hue and the chroma at the CAM16 lightness J whose luminance is y (J found by bisection). */
    private double[] linearRgbAt(double chroma, double y) {
        double low = 0.0;
        double high = 100.0;
        double[] xyz = null;
        // 40 halvings of 0..100 pin J down to within 100 / 2^40.
        for (int i = 0; i < 40; i++) {
            double j = (low + high) / 2.0;
            xyz = xyzFromJch(j, chroma, hue);
            // Luminance rises with J, so a result that is too dark moves the lower bound up.
            if (xyz[1] < y) {
                low = j;
            } else {
                high = j;
            }
        }
        return ColorUtils2.multiply(xyz, ColorUtils2.linearRgbMatrix);
    }

    /** CAM16 under the default viewing conditions, backwards: lightness J, chroma and hue to CIE XYZ. */
    private static double[] xyzFromJch(double j, double chroma, double hue) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        // Alpha is 0 when J is 0, which avoids dividing by zero.
        double alpha = chroma == 0.0 || j == 0.0 ? 0.0 : chroma / Math.sqrt(j / 100.0);
        double t = Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.0 / 0.9);
        double hRad = Math.toRadians(hue);
        double eHue = 0.25 * (Math.cos(hRad + 2.0) + 3.8);
        double ac = vc.aw * Math.pow(j / 100.0, 1.0 / vc.c / vc.z);
        double p1 = eHue * (50000.0 / 13.0) * vc.nc * vc.ncb;
        double p2 = ac / vc.nbb;
        double hSin = Math.sin(hRad);
        double hCos = Math.cos(hRad);
        double gamma = 23.0 * (p2 + 0.305) * t / (23.0 * p1 + 11.0 * t * hCos + 108.0 * t * hSin);
        double a = gamma * hCos;
        double b = gamma * hSin;
        double[] adapted = {
                (460.0 * p2 + 451.0 * a + 288.0 * b) / 1403.0,
                (460.0 * p2 - 891.0 * a - 261.0 * b) / 1403.0,
                (460.0 * p2 - 220.0 * a - 6300.0 * b) / 1403.0};
        double[] rgb = new double[3];
        for (int i = 0; i < 3; i++) {
            // Clamped at 0, so the power of 1 / 0.42 never gets a negative base.
            double base = Math.max(0.0, 27.13 * Math.abs(adapted[i]) / (400.0 - Math.abs(adapted[i])));
            rgb[i] = Math.signum(adapted[i]) * (100.0 / vc.fl) * Math.pow(base, 1.0 / 0.42) / vc.rgbFactors[i];
        }
        return ColorUtils2.multiply(rgb, CamMatrices.camRgbToXyz);
    }
}
