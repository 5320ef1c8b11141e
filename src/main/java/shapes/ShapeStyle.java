package shapes;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * The outlines that an icon can be cut to, in the order of the settings' icon_shape_entries; DEFAULT
 * ("Use system default") keeps the whole icon.
 */
public enum ShapeStyle {
    DEFAULT, SQUARE, CIRCLE, SQUIRCLE, TEARDROP;

    /** The style of a shape name from icon_shape_entries; DEFAULT for any other. */
    public static ShapeStyle of(String name) {
        for (ShapeStyle style : values()) {
            if (style.name().equalsIgnoreCase(name)) {
                return style;
            }
        }
        return DEFAULT;
    }

    /** The outline in a width x height box, or null for DEFAULT. */
    public Path outline(int width, int height) {
        if (this == DEFAULT) {
            return null;
        }
        Path path = new Path();
        RectF box = new RectF(0, 0, width, height);
        float r = Math.min(width, height) / 2f;
        switch (this) {
            case SQUARE:
                path.addRect(box, Path.Direction.CW);
                break;
            case CIRCLE:
                path.addOval(box, Path.Direction.CW);
                break;
            case SQUIRCLE:
                path.addRoundRect(box, r * 0.6f, r * 0.6f, Path.Direction.CW);
                break;
            default:
                // round but for the lower right corner
                float s = r * 0.2f;
                path.addRoundRect(box, new float[] {r, r, r, r, s, s, r, r}, Path.Direction.CW);
        }
        return path;
    }
}
