package res;

/**
 * How a theme's calendar icon draws the day or the weekday (calendar_cfg.json): text size and
 * colour, font, and the position, centred or at offsets that are fractions of the free space.
 */
public class CalendarTextStyle {
    public final int textSize;
    public final int textColor;
    public final String font;
    public final boolean centerX;
    public final boolean centerY;
    /**
     * A fraction of the free space, not pixels: 0.25 with 80 pixels free puts the text 20 pixels
     * in.
     */
    public final float offsetX;
    public final float offsetY;

    public CalendarTextStyle(int textSize, int textColor, String font, boolean centerX, boolean centerY,
                             float offsetX, float offsetY) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.font = font;
        this.centerX = centerX;
        this.centerY = centerY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
