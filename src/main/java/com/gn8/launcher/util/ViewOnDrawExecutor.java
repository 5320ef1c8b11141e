package com.gn8.launcher.util;

import android.view.View;
import android.view.ViewTreeObserver;

import com.gn8.launcher.Launcher;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Holds the binds of the desktop's other pages until the first page has been drawn and its load
 * animation has ended (onLoadAnimationCompleted), then runs them on the main thread. A new bind
 * marks it completed, and what it still holds is dropped.
 */
public class ViewOnDrawExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable,
        View.OnAttachStateChangeListener {
    private final ArrayList<Runnable> mTasks = new ArrayList<>();
    private View mAttachedView;
    private boolean mCompleted;
    private boolean mFirstDrawCompleted;
    private boolean mLoadAnimationCompleted;

    public void attachTo(Launcher launcher) {
        mAttachedView = launcher.getWorkspace();
        mAttachedView.addOnAttachStateChangeListener(this);
        // If the workspace is already attached, no attach callback will follow, so the draw
        // listener is added here; otherwise onViewAttachedToWindow adds it.
        if (mAttachedView.isAttachedToWindow()) {
            mAttachedView.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public void execute(Runnable command) {
        mTasks.add(command);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        v.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    @Override
    public void onDraw() {
        mFirstDrawCompleted = true;
        // A draw listener may not be removed from inside onDraw, so run() is posted to execute
        // after the draw pass, where markCompleted can remove it.
        mAttachedView.post(this);
    }

    public void onLoadAnimationCompleted() {
        mLoadAnimationCompleted = true;
        // Before attachTo there is no view to post to; the flag stays set, and the first draw's
        // post runs the tasks.
        if (mAttachedView != null) {
            mAttachedView.post(this);
        }
    }

    @Override
    public void run() {
        // Both flags must be set, so whichever of the draw and the load animation comes second
        // runs the tasks; mCompleted keeps later draws from running them again.
        if (mLoadAnimationCompleted && mFirstDrawCompleted && !mCompleted) {
            for (Runnable task : mTasks) {
                task.run();
            }
            markCompleted();
        }
    }

    public void markCompleted() {
        mTasks.clear();
        mCompleted = true;
        if (mAttachedView != null) {
            mAttachedView.getViewTreeObserver().removeOnDrawListener(this);
            mAttachedView.removeOnAttachStateChangeListener(this);
        }
    }
}
