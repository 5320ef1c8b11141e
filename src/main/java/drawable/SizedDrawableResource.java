/*
 * Concrete DrawableResource that estimates its memory size from the intrinsic dimensions and does
 * nothing on recycle.
 */
package drawable;

import android.graphics.drawable.Drawable;

public final class SizedDrawableResource extends DrawableResource {
    public SizedDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final int getSize() {
        Drawable drawable = this.drawable;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        // Assumes 4 bytes per pixel, so 100×50 gives 20000. A zero side, or a single -1 side,
        // makes the product zero or negative, and the floor of 1 applies.
        return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
    }

    @Override
    public final Class getResourceClass() {
        return this.drawable.getClass();
    }

    @Override
    public final void recycle() {
    }
}
