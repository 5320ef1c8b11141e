/*
 * Runnable with several modes whose two Object fields are cast by each mode to its own types. Mode
 * 0 refreshes notification badges on the workspace and in the apps view, modes 1 to 3 detach an
 * animator listener, start an animator set or bind deep shortcuts, and modes 4 and default work
 * together through LauncherModel.mBindCompleteRunnables. Mode 4 queues a runnable while the
 * workspace is still loading and binding; the default mode ends binding, clears that flag and
 * posts every queued runnable.
 */
package com.gn8.launcher;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import app.theme.LauncherUtils;

import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.util.MultiHashMap;
import com.gn8.launcher.util.PackageUserKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

final class Launcher$20 implements Runnable {
    public final int mode;
    final Object owner;
    final Object updatedBadges;

    public Launcher$20(int mode, Object owner, Object updatedBadges) {
        this.mode = mode;
        this.owner = owner;
        this.updatedBadges = updatedBadges;
    }

    public final void run() {
        switch (mode) {
            case 0:
                Launcher launcher = (Launcher) owner;
                Workspace workspace = launcher.mWorkspace;
                PackageUserKey packageUserKey = new PackageUserKey(null);
                HashSet hashSet = new HashSet();
                // The missed-call dock setting is read from preferences with a built-in default
                // string and split by LauncherUtils.initStringData before the item passes.
                String[] initStringData = LauncherUtils.initStringData(LauncherPrefs.getStringCustomDefault(workspace.getContext(), "pref_more_missed_call_count_dock_default", "com.android.contacts;com.android.contacts.activities.DialtactsActivity;"));
                Set set = (Set) updatedBadges;
                // The first pass over items fills hashSet through Workspace$33; it must run before
                // the second pass, which reads that set through Workspace$29.
                workspace.mapOverItems(true, new Workspace$33(packageUserKey, set, initStringData, hashSet));
                workspace.mapOverItems(false, new Workspace$29(workspace, hashSet));
                launcher.mAppsView.updateIconBadges(set);
                return;
            case 1:
                ((ValueAnimator) updatedBadges).removeUpdateListener((FirstFrameAnimatorHelper) owner);
                return;
            // The two-argument constructor creates this mode, so it plays every collected animator
            // together and starts them at once.
            case 2:
                Collection collection = (Collection) owner;
                AnimatorSet animatorSet = (AnimatorSet) updatedBadges;
                animatorSet.playTogether(collection);
                animatorSet.start();
                return;
            case 3:
                LauncherModel$Callbacks callbacks = ((LauncherModel) owner).getCallback();
                // Without registered callbacks the shortcut map is dropped and not bound.
                if (callbacks != null) {
                    ((Launcher) callbacks).bindDeepShortcutMap((MultiHashMap) updatedBadges);
                    return;
                }
                return;
            case 4:
                runOnBindComplete();
                return;
            default:
                // Binding is finished only when tryGetCallbacks returns callbacks, but the loading
                // flag is cleared either way. Clearing it first means a mode-4 runnable that
                // arrives later is posted directly and not queued.
                LauncherModel$Callbacks callbacks2 = ((LauncherModel$LoaderTask) owner).tryGetCallbacks((LauncherModel$Callbacks) updatedBadges);
                if (callbacks2 != null) {
                    ((Launcher) callbacks2).finishBindingItems();
                }
                ((LauncherModel$LoaderTask) owner).mIsLoadingAndBindingWorkspace = false;
                if (!LauncherModel.mBindCompleteRunnables.isEmpty()) {
                    // Each queued runnable is posted and the list is cleared under the same lock
                    // that runOnBindComplete uses to add to it.
                    synchronized (LauncherModel.mBindCompleteRunnables) {
                        for (Runnable runnable : LauncherModel.mBindCompleteRunnables) {
                            LauncherModel.postRunnable(runnable);
                        }
                        LauncherModel.mBindCompleteRunnables.clear();
                    }
                }
        }
    }

    public Launcher$20(AnimatorSet animator, ArrayList animators) {
        this.mode = 2;
        this.updatedBadges = animator;
        this.owner = animators;
    }

    /**
     * Defers the stored runnable until workspace binding ends: while mIsLoadingAndBindingWorkspace
     * is true it is added to the shared list under its lock, otherwise it is posted at once.
     */
    private final void runOnBindComplete() {
        if (((LauncherModel$LoaderTask) owner).mIsLoadingAndBindingWorkspace) {
            synchronized (LauncherModel.mBindCompleteRunnables) {
                LauncherModel.mBindCompleteRunnables.add((Runnable) updatedBadges);
            }
            return;
        }
        LauncherModel.postRunnable((Runnable) updatedBadges);
    }
}
