/*
 * Animator listener that tears down a blur view when its animation ends: it clears the view's
 * background and blur bitmap and removes the view from the launcher's drag layer.
 */
package com.gn8.launcher;

import android.animation.Animator;

import com.liblauncher.blur.util.LauncherRootBlurView;

final class Launcher$50
    implements Animator.AnimatorListener
{

	public Launcher$50(Launcher launcher, LauncherRootBlurView launcherrootblurview)
	{
		this.launcher = launcher;
		view = launcherrootblurview;
	}

	@Override
	public final void onAnimationCancel(Animator animator)
	{
	}

	@Override
	public final void onAnimationEnd(Animator animator)
	{
		LauncherRootBlurView launcherrootblurview = view;
		launcherrootblurview.setBackgroundDrawable(null);
		launcherrootblurview.blurBitmap = null;
		launcher.mDragLayer.removeView(view);
	}

	@Override
	public final void onAnimationRepeat(Animator animator)
	{
	}

	@Override
	public final void onAnimationStart(Animator animator)
	{
	}

	final LauncherRootBlurView view;
	final Launcher launcher;
}
