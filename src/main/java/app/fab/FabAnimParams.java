package app.fab;

import android.view.animation.OvershootInterpolator;

import app.core.CompositeHandler;
import app.store.task.ImageStreamReader;

/**
 * Missing from the first commit, written from app/launcher/ui/ThemeActionClickListener kind 2: how a floating
 * action menu's button turns as the menu opens, from {@link #startValue} to {@link #endValue} with an overshoot;
 * the animator is the ValueAnimator that {@link #animHandler}'s ImageStreamReader holds.
 */
public final class FabAnimParams {
    public final CompositeHandler animHandler = new CompositeHandler(new ImageStreamReader(0), 0);
    public final OvershootInterpolator interpolator = new OvershootInterpolator();
    public float startValue = 0f;
    /**
     * Rotation in degrees from startValue; the overshoot passes this end before settling.
     */
    public float endValue = 135f;
}
