/*
 * Draws rounded screen corners by adding four small overlay windows, one per screen corner, each
 * painting black outside a quarter circle. show adds them only when none are up and the
 * draw-over-apps permission is granted. hide removes whichever are up and clears their slots, so
 * isShowing turns false and show can add them again.
 */
package overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * The rounded-corner overlay: four small windows over everything, one in each corner of the screen,
 * each filling the outside of a quarter circle in black so that the screen looks rounded. Shown
 * only where the app may draw over other apps.
 */
public class CornerOverlayManager {
    private static final int[] GRAVITIES = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT};
    public final Context context;
    public final int radius;
    private final View[] corners = new View[4];

    public CornerOverlayManager(Context context) {
        this.context = context;
        // 16 dp in pixels, used as each window's side and as the arc's radius; at density 2.75
        // that is 44 px.
        radius = (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    public boolean isShowing() {
        // show fills all four slots in one pass and hide empties them all, so the first slot
        // stands for the whole set.
        return corners[0] != null;
    }

    public void show() {
        if (isShowing() || (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context))) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        for (int i = 0; i < corners.length; i++) {
            // Not focusable and not touchable lets touches and keys reach the apps below; from
            // Android 8 apps must use the application-overlay window type.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(radius, radius,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            params.gravity = GRAVITIES[i];
            corners[i] = new CornerView(context, i);
            windowManager.addView(corners[i], params);
        }
    }

    public void hide() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        for (int i = 0; i < corners.length; i++) {
            if (corners[i] != null) {
                windowManager.removeView(corners[i]);
                corners[i] = null;
            }
        }
    }

    /** One corner: the square less the quarter circle centred at the screen's inner side. */
    private final class CornerView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int corner;

        CornerView(Context context, int corner) {
            super(context);
            this.corner = corner;
            paint.setColor(Color.BLACK);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.INVERSE_WINDING);
            // Centres the circle on the window's corner that faces the screen's middle: for slot
            // 0, top left, that is (radius, radius), so the inverse fill blacks only the part
            // between the arc and the screen's corner.
            float cx = corner % 2 == 0 ? radius : 0;
            float cy = corner < 2 ? radius : 0;
            path.addCircle(cx, cy, radius, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
    }
}
