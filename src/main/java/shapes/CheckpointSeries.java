package shapes;

/**
 * Missing from the first commit: one of PaletteScanner's four series, the fit of a sample against
 * an outline template at each scan position (size positions).
 */
public final class CheckpointSeries {
    public final float[] values;

    public CheckpointSeries(int size) {
        values = new float[size];
    }

    /** Keeps the fit of the sample at the position. */
    public void record(float ratio, int position) {
        // position must lie in 0..size-1, else it throws. Recording a position again overwrites
        // it.
        values[position] = ratio;
    }
}
