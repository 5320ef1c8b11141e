package shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.android.billingclient.api.k_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Cuts icon bitmaps to an icon shape (the icon-shape screen's preview). */
public final class IconShaper {
    /** The bitmaps that a pass already rendered; cleared before each pass. */
    public static final Map<Bitmap, Boolean> shapedBitmaps = new HashMap<>();
    /** Packages whose icons are drawn without the dock shape. */
    public static final Set<String> specialPackages = new HashSet<>();
    /** The paint that the shaped icons are drawn with. */
    public static final Paint renderParams = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /** A config of the icon's size, with the radius of its inscribed circle. */
    public static void readConfig(Bitmap icon, ShapeConfig[] out) {
        // Half the shorter side: a 96 x 80 icon gets radius 40.
        out[0] = new ShapeConfig(Math.min(icon.getWidth(), icon.getHeight()) / 2f, icon.getWidth(), icon.getHeight(),
                ShapeStyle.DEFAULT);
    }

    public Bitmap applyShape(Bitmap icon, DockShape shape, k_2 options) {
        return applyShape(icon, shape.style(), options);
    }

    /** The icon cut to the style's outline (the icon itself for DEFAULT). */
    public Bitmap applyShape(Bitmap icon, ShapeStyle style, k_2 options) {
        Path outline = style.outline(icon.getWidth(), icon.getHeight());
        // DEFAULT gives back the very same bitmap, not a copy. Recycling the result recycles the
        // input.
        if (outline == null) {
            return icon;
        }
        // A new bitmap of the icon's size: pixels outside the outline stay transparent.
        Bitmap shaped = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shaped);
        // The clip must come before the draw; clipping afterwards would leave the full icon.
        canvas.clipPath(outline);
        canvas.drawBitmap(icon, 0, 0, renderParams);
        return shaped;
    }
}
