package cam;

/** The CAM16 colour appearance model's matrices: CIE XYZ to its cone responses (CAT16) and back. */
public final class CamMatrices {
    public static final double[][] xyzToCamRgb = {
            {0.401288, 0.650173, -0.051461},
            {-0.250268, 1.204414, 0.045854},
            {-0.002079, 0.048952, 0.953127}};
    /**
     * Computed once at class load from the matrix above, so the pair always match.
     */
    public static final double[][] camRgbToXyz = mathutil.MathUtil.invert(xyzToCamRgb);

    private CamMatrices() {
    }
}
