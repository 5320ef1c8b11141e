package shapes;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * The outlines that an icon can be cut to, in the order of the settings' icon_shape_entries; DEFAULT
 * ("Use system default") keeps the whole icon.
 */
public enum ShapeStyle {
    /**
     * The order must stay that of icon_shape_entries.
     */
    DEFAULT, SQUARE, CIRCLE, SQUIRCLE, TEARDROP;

    /** The style of a shape name from icon_shape_entries; DEFAULT for any other. */
    public static ShapeStyle of(String name) {
        for (ShapeStyle style : values()) {
            // Case is ignored. A null or unknown name falls through to DEFAULT.
            if (style.name().equalsIgnoreCase(name)) {
                return style;
            }
        }
        return DEFAULT;
    }

    /**
     * The outline in a width x height box, or null for DEFAULT: a CornerPathShape, whose corner types
     * are 1 a straight cut, 2 a quarter arc and 3 a cubic (CornerTypeMaps), scaled from its 100 x 100
     * box.
     */
    public Path outline(int width, int height) {
        CornerPathShape shape;
        switch (this) {
            case DEFAULT:
                return null;
            case SQUARE:
                shape = new CornerPathShape(new CornerRadius(0, 1), new CornerRadius(0, 1), 0);
                break;
            case CIRCLE:
                shape = new CornerPathShape(new CornerRadius(50, 2), new CornerRadius(50, 2), 0);
                break;
            case SQUIRCLE:
                shape = new CornerPathShape(new CornerRadius(50, 3), new CornerRadius(50, 3), 0);
                break;
            // TEARDROP, and any style added later.
            default:
                // round but for the lower right corner
                shape = new CornerPathShape(new CornerRadius(50, 2), new CornerRadius(10, 2), 0);
        }
        Path path = shape.getPath();
        Matrix scale = new Matrix();
        // The path is built in a 100 x 100 box. A 192 x 192 icon scales it by 1.92; a non-square
        // box stretches it.
        scale.setScale(width / 100f, height / 100f);
        path.transform(scale);
        return path;
    }
}
