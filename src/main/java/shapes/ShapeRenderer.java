package shapes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.android.billingclient.api.k_2;

import launcher.launcher.note.R;

/** Draws an icon on a dock shape at the launcher's icon size. */
public final class ShapeRenderer {
    /**
     * Zero until prepare runs, and createBitmap throws on a zero size, so prepare must come first.
     */
    static int iconSize;

    /** Reads the icon size that the rendered icons take. */
    public static void prepare(Context context) {
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
    }

    /**
     * The icon scaled by config.scale into an iconSize square cut to the shape; null (the icon stays
     * unrendered) for a negative flag.
     */
    public static Bitmap renderShape(DockShape shape, Bitmap icon, Paint paint, ShapeConfig config, int flag, k_2 options) {
        if (flag < 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Path outline = shape.style().outline(iconSize, iconSize);
        canvas.clipPath(outline);
        // Scaled about the centre. With scale 1, a 96-wide icon and iconSize 144, the factor is
        // 1.5, so the icon fills the square.
        canvas.scale(config.scale * iconSize / config.width, config.scale * iconSize / config.height,
                iconSize / 2f, iconSize / 2f);
        // The icon is drawn centred at its own size; the scale above then stretches it about that
        // centre.
        canvas.drawBitmap(icon, iconSize / 2f - config.width / 2f, iconSize / 2f - config.height / 2f, paint);
        return out;
    }
}
