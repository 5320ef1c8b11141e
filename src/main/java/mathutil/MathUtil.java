package mathutil;

/** Small arithmetic helpers of the colour maths (Launcher$2, hct). */
public final class MathUtil {
    private MathUtil() {
    }

    /** (a * scale + add) / divisor. */
    public static double scaleAddDivide(double a, double scale, double add, double divisor) {
        return (a * scale + add) / divisor;
    }

    /** The inverse of a 3x3 matrix. */
    public static double[][] invert(double[][] m) {
        double[][] r = new double[3][3];
        // The determinant is a cofactor expansion along the first row. A singular matrix (det 0)
        // gives infinities or NaN rather than an exception.
        double det = m[0][0] * (m[1][1] * m[2][2] - m[1][2] * m[2][1])
                - m[0][1] * (m[1][0] * m[2][2] - m[1][2] * m[2][0])
                + m[0][2] * (m[1][0] * m[2][1] - m[1][1] * m[2][0]);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // The indexes wrap mod 3, so r[i][j] is the cofactor of m[j][i] over det: the
                // adjugate's transposition is built in.
                int i1 = (j + 1) % 3, i2 = (j + 2) % 3, j1 = (i + 1) % 3, j2 = (i + 2) % 3;
                r[i][j] = (m[i1][j1] * m[i2][j2] - m[i1][j2] * m[i2][j1]) / det;
            }
        }
        return r;
    }
}
