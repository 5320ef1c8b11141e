/*
 * Snaps the launcher's workspace to a stored page, then posts a second runnable on the workspace
 * view to run half a second later.
 */
package com.gn8.launcher;

final class Launcher$34
    implements Runnable
{

    public Launcher$34(Launcher launcher, int i, Runnable runnable)
    {
        this.launcher = launcher;
        newScreenIndex = i;
        startBounceAnimRunnable = runnable;
    }

    @Override
    public final void run()
    {
        // If the workspace is absent, neither the snap nor the delayed runnable happens.
        if (launcher.mWorkspace != null)
        {
            launcher.mWorkspace.snapToPage(newScreenIndex);
            android.view.View view = launcher.mWorkspace;
            boolean flag = Launcher.mShowAd;
            view.postDelayed(startBounceAnimRunnable, 500L);
        }
    }

    final Launcher launcher;
    final int newScreenIndex;
    final Runnable startBounceAnimRunnable;
}
