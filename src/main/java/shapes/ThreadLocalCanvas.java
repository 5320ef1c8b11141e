/*
 * Gives each thread its own scratch object, chosen by kind: kind 0 gets a three-element double
 * array and any other kind gets a Canvas. get for kind 1 returns that Canvas with anti-aliasing
 * and bitmap filtering turned on.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

public final class ThreadLocalCanvas extends ThreadLocal {

    public final int kind;

    public ThreadLocalCanvas(int i) {
        kind = i;
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 0:
                return new double[3];
            default:
                return new Canvas();
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                return getCanvas();
            default:
                return super.get();
        }
    }

    /**
     * Valid only for kinds other than 0, since the cast needs a Canvas. A new draw filter is set
     * on every call, replacing any filter a caller left on this thread's canvas.
     */
    public Canvas getCanvas() {
        Canvas canvas = (Canvas) super.get();
        PaintFlagsDrawFilter flags = new PaintFlagsDrawFilter(
				0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG
		);
        canvas.setDrawFilter(flags);
        return canvas;
    }
}
