/*
 * Per-layer state of a DrawableWrapper: the child drawable, its density and a tint stored as an
 * int array.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ChildDrawableState
{
    public Object drawable;
    public int density;
    public Object tint;

    public ChildDrawableState()
    {
    }

    public ChildDrawableState(int density)
    {
        this.density = density;
    }

    /**
     * Copies one layer for a new wrapper. The child is rebuilt from its ConstantState, using
     * resources when given. If the child has no ConstantState, the same Drawable instance is
     * shared.
     */
    public ChildDrawableState(ChildDrawableState childDrawableState, DrawableWrapper drawableWrapper, Resources resources)
    {
        this.density = 160;
        Drawable sourceDrawable = (Drawable) childDrawableState.drawable;
        if (sourceDrawable != null)
        {
            Drawable drawable;
            Drawable.ConstantState constantState = sourceDrawable.getConstantState();
            if (constantState == null) drawable = sourceDrawable;
            else if (resources != null) drawable = constantState.newDrawable(resources);
            else drawable = constantState.newDrawable();

            // The new child reports invalidation to the given wrapper, and copying bounds and
            // level makes it draw where the source did.
            drawable.setCallback(drawableWrapper);
            drawable.setBounds(sourceDrawable.getBounds());
            drawable.setLevel(sourceDrawable.getLevel());
            this.drawable = drawable;
        } else {
            this.drawable = null;
        }
        // The cast means tint must hold an int array or null. The array itself is shared with the
        // source state.
        this.tint = (int[])childDrawableState.tint;
        density = DrawableWrapper.resolveDensity(resources, childDrawableState.density);
    }

}
