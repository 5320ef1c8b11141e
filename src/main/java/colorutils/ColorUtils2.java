package colorutils;

/**
 * sRGB colours in linear light and CIE XYZ, both on a 0-100 scale, and CIE L* (tone).
 */
public final class ColorUtils2 {
    /** Linear sRGB to XYZ (D65). */
    public static final double[][] xyzMatrix = {
            {0.41233895, 0.35762064, 0.18051042},
            {0.2126, 0.7152, 0.0722},
            {0.01932141, 0.11916382, 0.95034478}};
    public static final double[][] linearRgbMatrix = mathutil.MathUtil.invert(xyzMatrix);

    private ColorUtils2() {
    }

    /** An 8-bit sRGB channel in linear light, 0-100. */
    public static double sRgbToLinear(int component) {
        double v = component / 255.0;
        // Piecewise sRGB decoding: 255 gives 100, 128 about 21.6.
        return 100.0 * (v <= 0.04045 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4));
    }

    /** A linear channel, 0-100, as an 8-bit sRGB channel. */
    public static int linearToSRgb(double linear) {
        double v = linear / 100.0;
        double s = v <= 0.0031308 ? v * 12.92 : 1.055 * Math.pow(v, 1 / 2.4) - 0.055;
        // Clamped to 0-255, so out-of-gamut values are cut rather than wrapped.
        return (int) Math.max(0, Math.min(255, Math.round(s * 255.0)));
    }

    /** The matrix times the column vector. */
    public static double[] multiply(double[] vector, double[][] matrix) {
        double[] r = new double[3];
        for (int i = 0; i < 3; i++) {
            // Row i of the matrix times the vector; 3x3 only.
            r[i] = matrix[i][0] * vector[0] + matrix[i][1] * vector[1] + matrix[i][2] * vector[2];
        }
        return r;
    }

    /** Relative luminance Y, 0-100, of the CIE lightness L* (tone), 0-100. */
    public static double yFromLstar(double lstar) {
        double ft = (lstar + 16.0) / 116.0;
        double ft3 = ft * ft * ft;
        // Below L* 8 the curve is linear; L* 50 gives about 18.4.
        return 100.0 * (ft3 > 216.0 / 24389.0 ? ft3 : (116.0 * ft - 16.0) / (24389.0 / 27.0));
    }

    /** CIE lightness L* of the relative luminance Y, 0-100. */
    public static double lstarFromY(double y) {
        double yn = y / 100.0;
        // The inverse of yFromLstar: Y 18.42 gives L* close to 50.
        return yn <= 216.0 / 24389.0 ? yn * (24389.0 / 27.0) : 116.0 * Math.cbrt(yn) - 16.0;
    }
}
