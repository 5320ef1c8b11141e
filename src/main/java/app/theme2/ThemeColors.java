/*
 * Holds the accent color, parsed once from its hex string when the class loads.
 */
package app.theme2;

import android.graphics.Color;

public abstract class ThemeColors {
    public static final int ACCENT_COLOR = Color.parseColor("#3faaef");
}
