/*
 * Builds a closed Path inside a 100 by 100 box from four CornerRadius values, walking clockwise
 * from the top-left corner and joining the corners with straight edges. For each corner, getPath
 * maps the corner's type through IndexHelper.ordinal and that corner's CornerTypeMaps table to a
 * drawing case: 1 draws a cubic curve, 2 a quarter-circle arc and 3 a straight cut. describe turns
 * the four corners into text through FeedbackUtils.cornerToString.
 */
package shapes;

import android.graphics.Path;
import android.graphics.RectF;

import com.weather.widget.FeedbackUtils;

import common.IndexHelper;

/**
 * {@link PathShape} built from a {@link CornerRadius} for each corner, on a 100 x 100 canvas.
 */
public final class CornerPathShape implements PathShape {

    /**
     * Shared static a_2 instance, created with the argument 7 when the class loads.
     */
    public static final com.bumptech.glide.a_2 cache;

    static {
        cache = new com.bumptech.glide.a_2(7);
    }

    public final CornerRadius bottomLeft;
    public final CornerRadius bottomRight;
    public final CornerRadius topLeft;
    public final CornerRadius topRight;

    /**
     * The first radius is used for top-left, top-right and bottom-left. Bottom-right takes the
     * second unless bit 8 of the flags is set, in which case all four corners share the first; for
     * example, flags 8 gives a uniform shape and flags 0 makes only the bottom-right corner
     * differ.
     */
    public CornerPathShape(CornerRadius corners, CornerRadius corners1, int i) {
		this.topLeft = corners;
        this.topRight = corners;
        this.bottomLeft = corners;
        if ((i & 8) != 0) {
            corners1 = corners;
        }
        this.bottomRight = corners1;
    }

	@Override
    public final String describe() {
        StringBuilder a = new StringBuilder();
        // Output has the form SHAPE:{tl}:{tr}:{bl}:{br}, with both top corners first.
        a.append('{').append(FeedbackUtils.cornerToString(topLeft)).append("}:");
        a.append('{').append(FeedbackUtils.cornerToString(topRight)).append("}:");
        a.append('{').append(FeedbackUtils.cornerToString(bottomLeft)).append("}:");
        a.append('{').append(FeedbackUtils.cornerToString(bottomRight)).append("}");
        StringBuilder out = new StringBuilder("SHAPE:");
        out.append(a.toString());
        return out.toString();
    }

	@Override
    public final Path getPath() {
        Path path = new Path();
        path.reset();

        // Radii are lengths in the 100-unit box, so a radius of 50 on every corner makes the
        // corners meet in the middle of each edge.
        float f6 = topLeft.radius * 1.0f;
        float f2 = topRight.radius * 1.0f;
        float f4 = bottomLeft.radius * 1.0f;
        float f3 = bottomRight.radius * 1.0f;
        // Starts on the left edge at the top-left radius; a drawing case other than 1 to 3 adds
        // nothing here, so the following lineTo runs straight on from this point.
        path.moveTo(0.0f, f6);
        int i = CornerTypeMaps.topLeftMap[IndexHelper.ordinal(topLeft.type)];
		float f7;
        if (i == 1) {
            // Control points sit at 0.2 of the radius from the corner; with radius 20 the curve
            // runs from (0,20) through the controls (0,4) and (4,0) to (20,0).
            f7 = 0.2f * f6;
            path.cubicTo(0.0f, f7, f7, 0.0f, f6, 0.0f);
        } else if (i == 2) {
            // The arc box is a square twice the radius wide, set in the corner; starting at -180
            // degrees and sweeping 90 traces the arc from the left edge up to the top edge.
            RectF rectF = new RectF(0.0f, 0.0f, f6 * 2.0f, f6 * 2.0f);
            path.arcTo(rectF, -180.0f, 90.0f, false);
        } else if (i == 3) {
            path.lineTo(f6, 0.0f);
        }
        path.lineTo(100.0f - f2, 0.0f);
        i = CornerTypeMaps.topRightMap[IndexHelper.ordinal(topRight.type)];
        if (i == 1) {
            f6 = f2 * 0.2f;
            path.cubicTo(100.0f - f6, 0.0f, 100.0f, f6, 100.0f, f2);
        } else if (i == 2) {
            // The later corners mirror the first: the arc box sits in their own corner and the
            // start angle turns by a further 90 degrees each time, -90 here, 0 at bottom-right and
            // 90 at bottom-left.
            RectF rectF2 = new RectF(100.0f - (2 * f2), 0.0f, 100.0f, f2 * 2.0f);
            path.arcTo(rectF2, -90.0f, 90.0f, false);
        } else if (i == 3) {
            path.lineTo(100.0f, f2);
        }
        path.lineTo(100.0f, 100.0f - f3);
        i = CornerTypeMaps.bottomRightMap[IndexHelper.ordinal(bottomRight.type)];
        if (i == 1) {
            f6 = 100.0f - (f3 * 0.2f);
            path.cubicTo(100.0f, f6, f6, 100.0f, 100.0f - f3, 100.0f);
        } else if (i == 2) {
            RectF rectF3 = new RectF(100.0f - (2 * f3), 100.0f - (2 * f3), 100.0f, 100.0f);
            path.arcTo(rectF3, 0.0f, 90.0f, false);
        } else if (i == 3) {
            path.lineTo(100.0f - f3, 100.0f);
        }
        path.lineTo(f4, 100.0f);
        i = CornerTypeMaps.bottomLeftMap[IndexHelper.ordinal(bottomLeft.type)];
        if (i == 1) {
            f6 = f4 * 0.2f;
            path.cubicTo(f6, 100.0f, 0.0f, 100.0f - f6, 0.0f, 100.0f - f4);
        } else if (i == 2) {
            RectF rectF4 = new RectF(0.0f, 100.0f - (f4 * 2.0f), 2.0f * f4, 100.0f);
            path.arcTo(rectF4, 90.0f, 90.0f, false);
        } else if (i == 3) {
            path.lineTo(0.0f, 100.0f - f4);
        }
        // Closing joins the bottom-left end back to the start point at (0, top-left radius).
        path.close();
        return path;
    }

	@Override
    public final String toString() {
        return "";
    }
}
