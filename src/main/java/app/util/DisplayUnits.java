/*
 * Converts dp and sp to whole pixels by scaling with the screen density, then by 4/9, then adding
 * 0.5 before truncating.
 */
package app.util;

import android.content.Context;

import java.text.SimpleDateFormat;

public abstract class DisplayUnits {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");

    public static int dpToPx(Context ctx, float dp) {
        // Example: density 3 and 12 dp give 3 × 12 × 4 / 9 + 0.5 = 16.5, which truncates to 16.
        return (int) (ctx.getResources().getDisplayMetrics().density * dp * 4.0f / 9.0f + 0.5f);
    }

    public static int spToPx(Context ctx, float sp) {
        return (int) ((sp * ctx.getResources().getDisplayMetrics().scaledDensity) * 4.0f / 9.0f + 0.5f);
    }
}
