package shapes;

/**
 * The shapes that a dock icon can be cut to, by the letter that each one looks like (O a circle,
 * P_UPPER the upper-case P beside the lower-case P). The welcome guide's dock-shape page lists them.
 */
public enum DockShape {
    SHAPE_G, SHAPE_O, SHAPE_H, SHAPE_L, SHAPE_T, SHAPE_J, SHAPE_K, SHAPE_P, SHAPE_S, SHAPE_U, SHAPE_W,
    SHAPE_B, SHAPE_C, SHAPE_E, SHAPE_P_UPPER;

    /** The shape that the icon-shape preview renders on, and the style that a chat app's icon takes. */
    public static final DockShape DEFAULT_SHAPE = SHAPE_O;
    public static final ShapeStyle ALTERNATE_SHAPE = ShapeStyle.SQUIRCLE;

    /** The outline that an icon on this shape is cut to: O a circle, the others a square. */
    public ShapeStyle style() {
        // Only SHAPE_O gives a circle. Every other letter, P_UPPER included, cuts to a square, and
        // so would any new constant.
        return this == SHAPE_O ? ShapeStyle.CIRCLE : ShapeStyle.SQUARE;
    }
}
