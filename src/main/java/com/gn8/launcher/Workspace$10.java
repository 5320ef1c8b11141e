/*
 * Forwards each frame of a ValueAnimator to Workspace.updateAnimationProgress; the animator must
 * produce Float values, or the cast throws.
 */
package com.gn8.launcher;

import android.animation.ValueAnimator;

final class Workspace$10 implements ValueAnimator.AnimatorUpdateListener {
    final Workspace workspace;

    public Workspace$10(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Workspace.updateAnimationProgress(this.workspace, ((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
