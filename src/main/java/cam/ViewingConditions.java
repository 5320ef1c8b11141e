/*
 * Derives CAM16's viewing-condition factors once, from a white point, an adapting luminance, a
 * background luminance and a surround. The degree of adaptation d gives per-channel white-balance
 * factors, fl is the luminance-level adaptation, and n is the ratio of background to white. aw,
 * the achromatic response of white, is computed last because it needs all the other factors.
 */
package cam;

import colorutils.ColorUtils2;

/**
 * The surroundings that CAM16 sees a colour in, and the factors that follow from them.
 */
public final class ViewingConditions {
    /** D65 white, a mid-grey (L* 50) background, average surround, the adapting luminance of that grey at 200 lux. */
    public static final ViewingConditions DEFAULT = new ViewingConditions(new double[]{95.047, 100.0, 108.883},
            200.0 / Math.PI * ColorUtils2.yFromLstar(50.0) / 100.0, ColorUtils2.yFromLstar(50.0), 2.0);

    public final double n;
    public final double aw;
    public final double nbb;
    public final double ncb;
    public final double c;
    public final double nc;
    public final double[] rgbFactors;
    public final double fl;
    public final double flRoot;
    public final double z;

    private ViewingConditions(double[] whitePoint, double adaptingLuminance, double backgroundLuminance, double surround) {
        double[][] m = CamMatrices.xyzToCamRgb;
        double[] rgbW = ColorUtils2.multiply(whitePoint, m);
        // Surround 0, 1 and 2 give f = 0.8, 0.9 and 1.0, and c is interpolated over the same steps
        // between 0.525, 0.59 and 0.69, so surround 2 gives c = 0.69.
        double f = 0.8 + surround / 10.0;
        c = f >= 0.9 ? 0.59 + (0.69 - 0.59) * ((f - 0.9) * 10.0) : 0.525 + (0.59 - 0.525) * ((f - 0.8) * 10.0);
        nc = f;
        // The result is clamped to 0..1; the exponential shrinks as luminance rises, so d
        // approaches f when adaptation is bright.
        double d = Math.max(0.0, Math.min(1.0, f * (1.0 - (1.0 / 3.6) * Math.exp((-adaptingLuminance - 42.0) / 92.0))));
        rgbFactors = new double[3];
        for (int i = 0; i < 3; i++) {
            // With d = 1 each channel is scaled so that white maps to 100; with d = 0 every factor
            // is 1.
            rgbFactors[i] = d * (100.0 / rgbW[i]) + 1.0 - d;
        }
        double k = 1.0 / (5.0 * adaptingLuminance + 1.0);
        double k4 = k * k * k * k;
        fl = k4 * adaptingLuminance + 0.1 * (1.0 - k4) * (1.0 - k4) * Math.cbrt(5.0 * adaptingLuminance);
        flRoot = Math.pow(fl, 0.25);
        // For DEFAULT, the background Y of L* 50 (about 18.42) over the white Y of 100 gives n of
        // about 0.184.
        n = backgroundLuminance / whitePoint[1];
        z = 1.48 + Math.sqrt(n);
        nbb = 0.725 / Math.pow(n, 0.2);
        ncb = nbb;
        double[] rgbA = new double[3];
        for (int i = 0; i < 3; i++) {
            double p = Math.pow(fl * rgbFactors[i] * rgbW[i] / 100.0, 0.42);
            // This compression rises toward 400 as p grows and is 200 when p equals 27.13.
            rgbA[i] = 400.0 * p / (p + 27.13);
        }
        aw = (2.0 * rgbA[0] + rgbA[1] + 0.05 * rgbA[2]) * nbb;
    }
}
