/*
 * Bundles a shape's radius, size, style and corner colors. Width, height, style and colors are
 * fixed at construction, while scale, radius and frameCount stay writable.
 */
package shapes;

public final class ShapeConfig {
    /**
     * scale starts at 1 and neither constructor sets it; radius is assigned by both constructors.
     */
    public float scale = 1.0f, radius;
    public int frameCount = 0;
    public final int width;
    public final int height;
    public final ShapeStyle style;
    public final CornerColors colors;

    // Built once when the class loads; the instance is not kept.
    static {
        new ShapeConfig(1.0f, 0, 0, ShapeStyle.DEFAULT);
    }

    public ShapeConfig(float radius, int width, int height, ShapeStyle style) {
        // Without explicit colors, every corner gets color 0.
        this(radius, width, height, style, new CornerColors(0, 0, 0, 0));
    }

    public ShapeConfig(float radius, int width, int height, ShapeStyle style, CornerColors colors) {
        this.radius = radius;
        this.width = width;
        this.height = height;
        this.style = style;
        this.colors = colors;
    }
}
