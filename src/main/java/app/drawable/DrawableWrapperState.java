/*
 * ConstantState of a DrawableWrapper with exactly three ChildDrawableState layers. The constructor
 * either copies another state, rebuilding each layer for the new wrapper and resources, or creates
 * three empty layers at the resolved density. newDrawable passes this state to a new
 * DrawableWrapper, and canApplyTheme and getChangingConfigurations combine values across the
 * layers and flags.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableWrapperState extends Drawable.ConstantState
{
    public final ChildDrawableState[] layers;
    public int density;
    public int changingConfigs;
    public int baseConfigs;
    public boolean hasTintMode;
    public boolean hasTint;
    public boolean mutated;
    public int[] themeAttributes;
    public int mutatedCount;

    public boolean autoMirrored;
    public int layoutDirection;

    public DrawableWrapperState(DrawableWrapperState drawableWrapperState, DrawableWrapper drawableWrapper, Resources resources) {
        this.mutatedCount = 0;
        this.mutated = false;

        // With no source state, density 0 is passed to DrawableWrapper.resolveDensity together
        // with the resources.
        this.density = DrawableWrapper.resolveDensity(resources, drawableWrapperState != null ? drawableWrapperState.density : 0);
        this.layers = new ChildDrawableState[3];
        if (drawableWrapperState != null)
        {
            // The source must have three non-null layers, because index 0 to 2 are each read and
            // copied.
            ChildDrawableState[] layerState = drawableWrapperState.layers;
            this.changingConfigs = drawableWrapperState.changingConfigs;
            this.baseConfigs = drawableWrapperState.baseConfigs;
            for (int i = 0; i < 3; ++i)
            {
                layers[i] = new ChildDrawableState(layerState[i], drawableWrapper, resources);
            }
            this.autoMirrored = drawableWrapperState.autoMirrored;
            this.layoutDirection = drawableWrapperState.layoutDirection;
            this.hasTintMode = drawableWrapperState.hasTintMode;
            this.hasTint = drawableWrapperState.hasTint;
            this.mutated = drawableWrapperState.mutated;
            // The theme attribute array is shared with the source rather than copied element by
            // element.
            this.themeAttributes = drawableWrapperState.themeAttributes;
            this.mutatedCount = drawableWrapperState.mutatedCount;
        } else
        {
            for (int i = 0; i < 3; ++i)
            {
                layers[i] = new ChildDrawableState(density);
            }
        }
    }

    @Override
    public final boolean canApplyTheme()
    {
        // True when theme attributes are set or the base class says so. Otherwise the loop checks
        // each layer in order and returns true at the first layer with a tint array or a drawable
        // that can apply a theme.
        if (themeAttributes != null || super.canApplyTheme())
        {
            return true;
        }
        int n = 0;
        while (n < 3)
        {
            ChildDrawableState layerState = layers[n];
            if ((int[])layerState.tint != null)
            {
                return true;
            } else if ((Drawable) layerState.drawable != null && ((Drawable) layerState.drawable).canApplyTheme())
            {
                return true;
            }
            ++n;
        }
        return false;
    }

    @Override
    public final int getChangingConfigurations()
    {
        // The two masks are combined bitwise. For example, changingConfigs 0x1 and baseConfigs 0x4
        // give 0x5.
        return changingConfigs | baseConfigs;
    }

    @Override
    public final Drawable newDrawable()
    {
        // Passes null resources; newDrawable(Resources) passes the caller's resources instead.
        return new DrawableWrapper(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources)
    {
        return new DrawableWrapper(this, resources);
    }

}
