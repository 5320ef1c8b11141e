/*
 * Gives each thread its own scratch object, chosen by kind: 0 gets a three-element double array, 1
 * a Random, and any other kind a Rect.
 */
package shapes;

import android.graphics.Rect;

import java.util.Random;

public final class ThreadLocalScratch extends ThreadLocal {

    public final int kind;

    public ThreadLocalScratch(int i) {
        kind = i;
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 0:
                return new double[3];
			case 1:
				return new Random();
            default:
                return new Rect();
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            case 2:
                return (Rect) super.get();
            default:
                return super.get();
        }
    }

    /**
     * Resets the calling thread's single Rect to span (0,0) to (w,h) and returns it. Every call
     * reuses that same object, so a caller must not hold it across calls. Valid only for kinds
     * other than 0 and 1, which are the kinds that create a Rect.
     */
    public Rect getRect(int w, int h) {
        Rect rect = (Rect) super.get();
        rect.set(0, 0, w, h);
        return rect;
    }
}
