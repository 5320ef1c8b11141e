/*
 * Scans an icon image of a given size one sample at a time. For each sample, addSample keeps the
 * most opaque color seen and the last nearly opaque one. It also stores the sample's value when
 * its position lands on one of nine evenly spaced checkpoints. It then feeds four CheckpointSeries
 * with the sample's distance relative to a circle, a square and two rectangles. After scanning,
 * isRamp and isFlat classify the checkpoint values.
 */
package shapes;

import android.graphics.Color;

public final class PaletteScanner {

    /**
     * Replaced only by a strictly higher alpha, so among colors of equal alpha the first one seen
     * stays.
     */
    public int bestColor = 0;
    public final CheckpointSeries bottomLeft;
    public final CheckpointSeries bottomRight;
    public final int[] checkpoints = new int[9];
    public int opaqueColor = 0; // Last sample with an alpha of at least 240
    public final int size;
    public final CheckpointSeries topLeft;
    public final CheckpointSeries topRight;

    public PaletteScanner(int s) {
        size = s;
        topLeft = new CheckpointSeries(s);
        topRight = new CheckpointSeries(s);
        bottomLeft = new CheckpointSeries(s);
        bottomRight = new CheckpointSeries(s);
        // isRamp pairs each checkpoint with its mirror and relies on a single middle element, so
        // the count must be odd.
        if (checkpoints.length % 2 != 1) {
            throw new IllegalStateException("Checkpointresults must have odd size");
        }
    }


    public final void addSample(int color, int x, int y, boolean transposed) {
        if (Color.alpha(bestColor) < Color.alpha(color)) {
            bestColor = color;
        }
        if (Color.alpha(color) >= 240) {
            opaqueColor = color;
        }
        // Bounds are fractions scaled from a 192-unit icon and halved into radii; for size 192
        // they are square 76, inner 64, outer 88, and the center is 96.
        float scale = size;
        float squareBound = scale * 152.0f / 192.0f / 2.0f;
        float innerBound = scale * 128.0f / 192.0f / 2.0f;
        float outerBound = scale * 176.0f / 192.0f / 2.0f;
        float center = scale / 2.0f;
        float dx = Math.abs(center - x);
        float dy = Math.abs(center - y);
        // transposed swaps the axes, so the same scan works along either rows or columns.
        int position = transposed ? y : x;
        int value = transposed ? x : y;
        int length = checkpoints.length;
        // Record the sample when it falls on one of the evenly spaced checkpoints
        for (int index = 0; index < length; index++) {
            // Checkpoint index k sits at size*(k+1)/10 with integer division; for size 192 these
            // positions are 19, 38, 57, 76, 96, 115, 134, 153 and 172.
            if (position == size * (index + 1) / (length + 1)) {
                checkpoints[index] = value;
            }
        }
        if (dx > 0.0f && dy > 0.0f) {
            // Each ratio stays 1 while the sample lies inside its outline and falls below 1
            // outside it. The outlines are a circle of radius outerBound, a square of half-side
            // squareBound, a rectangle of half-width innerBound and half-height outerBound, and
            // that rectangle's transpose. They go to topLeft, topRight, bottomLeft and bottomRight
            // in that order.
            float circleRatio = Math.min(1.0f, outerBound / (float) Math.sqrt(dy * dy + dx * dx));
            float squareRatio = Math.min(1.0f, Math.min(squareBound / dy, squareBound / dx));
            float wideRatio = Math.min(1.0f, Math.min(innerBound / dx, outerBound / dy));
            float tallRatio = Math.min(1.0f, Math.min(outerBound / dx, innerBound / dy));
            topLeft.record(circleRatio, position);
            topRight.record(squareRatio, position);
            bottomLeft.record(wideRatio, position);
            bottomRight.record(tallRatio, position);
        } else {
            topLeft.values[position] = 1.8f;
            topRight.values[position] = 1.8f;
            bottomLeft.values[position] = 1.8f;
            bottomRight.values[position] = 1.8f;
        }
    }

    /**
     * Whether the checkpoints scanned look like the given ramp.
     */
    public static boolean isRamp(PaletteScanner checkpointResults, boolean reversed) {
        // The allowed step grows with size: size 192 gives 6, and any size below 64 gives 1.
        int maxDirectionality = Math.max(1, checkpointResults.size / 32);
        int previousEnd = reversed ? checkpointResults.size : 0;
        int previousStart = reversed ? checkpointResults.size : 0;
        int[] checkpoints = checkpointResults.checkpoints;
        // Walks pairs inward from both ends; with nine checkpoints i runs from 0 to 4, and at i =
        // 4 the middle element is paired with itself.
        for (int i = 0; i < checkpoints.length / 2 + 1; i++) {
            int mirror = (checkpoints.length - 1) - i;
            // Unreversed, each pair must rise strictly above the previous pair, and only the
            // middle may equal it; reversed, the pairs start from size and must fall instead.
            // Either way, the values move monotonically from both ends toward the middle.
            if ((reversed
                    ? checkpoints[i] > previousStart || checkpoints[mirror] > previousEnd
                    : checkpoints[i] < previousStart || checkpoints[mirror] < previousEnd)
                    || i != checkpoints.length / 2
                    && (checkpoints[i] == previousStart || checkpoints[mirror] == previousEnd)) {
                return false;
            }
            previousStart = checkpoints[i];
            previousEnd = checkpoints[mirror];
            // The two sides may drift apart by at most (count - i) steps; for size 192 that allows
            // 54 at the outer pair, narrowing to 30 at the middle.
            if (Math.abs(previousStart - previousEnd) > (checkpoints.length - i) * maxDirectionality) {
                return false;
            }
        }
        return true;
    }

    public static boolean isFlat(PaletteScanner result) {
        // Each checkpoint may differ from the one before by at most max(1, size/32), and the first
        // one is compared with itself. For size 192, the run 40, 44, 47 passes while 40, 47 fails.
        int maxDirectionality = Math.max(1, result.size / 32);
        int i = 0;
        for (int i2 = 0; i2 < result.checkpoints.length; i2 += 1) {
            if (i2 == 0) {
                i = result.checkpoints[i2];
            }

            if (Math.abs(result.checkpoints[i2] - i) > maxDirectionality) {
                return false;
            }

            i = result.checkpoints[i2];
        }

        return true;
    }
}
