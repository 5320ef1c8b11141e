package shapes;

/**
 * The shapes that a dock icon can be cut to, by the letter that each one looks like (O a circle,
 * P_UPPER the upper-case P beside the lower-case P). The welcome guide's dock-shape page lists them.
 */
public enum DockShape {
    SHAPE_G, SHAPE_O, SHAPE_H, SHAPE_L, SHAPE_T, SHAPE_J, SHAPE_K, SHAPE_P, SHAPE_S, SHAPE_U, SHAPE_W,
    SHAPE_B, SHAPE_C, SHAPE_E, SHAPE_P_UPPER
}
