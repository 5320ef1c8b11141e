/*
 * Runs one deferred action on a stored target object, and the integer kind picks both the branch
 * and the type the target is cast to. Each instance is built with a target and a kind and handed
 * to whatever executes Runnables, so all the work happens when run is called later. The branches
 * reach straight into public fields of their targets, such as MediaView, LongPressChecker,
 * TiledImageView's tile renderer, AnimatedDrawable, AnnularView and BillingHelper. Any kind
 * outside 0 to 8 falls to the default branch, which treats the target as an OnePixelActivity.
 */
package com.facebook.ads;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import com.android.photos.views.TiledImageView;
import com.bumptech.glide.n_2;
import com.example.application.usetime.View.AnnularView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.material.widget.FloatingActionButton;

import billing.BillingHelper;
import drawable.AnimatedDrawable;
import rounded.corners.roundcorner.protectprocess.OnePixelActivity;
import tiles.Tile;
import tiles.TileRenderer;
import themefile.ThemeFileUtils;

// Runs one of several deferred actions on the target, selected by kind.
public final class ActionRunnable implements Runnable {
    /**
     * Read only by run; if the target is not the type that this kind's branch casts to, run fails
     * with a ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable(final Object target, final int kind) {
        this.kind = kind;

        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Removes the old child views and component API, then builds a new media view API
                // through the dynamic loader from the context in the stored constructor params.
                // Attach comes before initialize, so the new API is in place before it is set up
                // with this view.
                final MediaView that = (MediaView) target;
                that.removeAllViews();
                that.mAdComponentViewApi = null;

                that.mMediaViewApi = DynamicLoaderFactory.makeLoader(that.mConstructorParams.getContext())
                        .createMediaViewApi();
                that.attachAdComponentViewApi(that.mMediaViewApi);

                that.mMediaViewApi.initialize(that.mConstructorParams, that);
                break;
            }
            case 1: {
                final View fabView;

                final View view = fabView = (View) target;
                ((FloatingActionButton) fabView).refresh();
                final View tag = (View) view.getTag(launcher.launcher.note.R.id.fab_label);
                break;
            }
            case 2: {
                com.weather.widget.LongPressChecker holder = (com.weather.widget.LongPressChecker) target;

                // A long press fires only if the view is still long-clickable, attached, focused
                // and has not fired already; these returns also leave run at once.
                if (!holder.view.isLongClickable())
                    return;
                if (holder.view.getParent() == null || !holder.view.hasWindowFocus() || holder.hasPerformedLongPress)
                    return;
                // The flag is set only when performLongClick reports that the click was handled,
                // so an unhandled press can be tried again by a later run.
                if (holder.view.performLongClick()) {
                    holder.view.setPressed(false);
                    holder.hasPerformedLongPress = true;
                }
                break;
            }
            case 3: {
                final ThemeApplyActivity activity = (ThemeApplyActivity) target;
                activity.layoutReady = true;
                break;
            }
            case 4: {
                final ThemeEachCategoryActivity activity = (ThemeEachCategoryActivity) target;
                Dialog loadingDialog = activity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The timeout toast appears only when a theme list exists but is empty; a null
                // list shows nothing.
                if (activity.themes != null && activity.themes.size() <= 0) {
                    ThemeFileUtils.makeToast(activity, 0, "Time out, please check later").show();
                }
                break;
            }
            case 5: {
                final TiledImageView imageView = (TiledImageView) target;
                TileRenderer renderer = imageView.renderer.tileRenderer;
                // The layout is marked invalid, then the render thread is interrupted and joined,
                // so it has stopped before this thread changes the queues and tiles below.
                renderer.layoutInvalidated = true;
                Thread renderThread = renderer.renderThread;
                renderThread.interrupt();
                try {
                    renderThread.join();
                } catch (InterruptedException ex) {
                    // Nothing more to do if interrupted while waiting.
                }
                synchronized (renderer.queueLock) {
                    // Clear the pending queues.
                    renderer.uploadQueue.head = null;
                    renderer.decodeQueue.head = null;
                    // Recycle the queued tiles.
                    Tile nail = (Tile) renderer.recycledQueue.head;
                    if (nail != null) {
                        renderer.recycledQueue.head = nail.nextTile;
                    }
                    while (nail != null) {
                        nail.recycle();
                        if (nail.bitmap != null)
                            nail.freeBitmap();
                        nail = (Tile) renderer.recycledQueue.head;
                        if (nail != null) {
                            renderer.recycledQueue.head = nail.nextTile;
                        }
                    }
                }

                // Recycle the active tiles.
                for (int i = 0, n = renderer.activeTiles.size(); i < n; ++i) {
                    // Active tiles are read by index and the map is cleared after the loop; this
                    // pass runs outside the queue lock.
                    Tile nail = (Tile) renderer.activeTiles.valueAt(i);
                    nail.recycle();
                    if (nail.bitmap != null)
                        nail.freeBitmap();
                }
                renderer.activeTiles.clear();

                // Reset the tile range and drain the tile pool.
                renderer.tileRange.set(0, 0, 0, 0);
                // Calls acquire until it returns null, which empties the shared static pool.
                while (TileRenderer.tilePool.acquire() != null) {
                }
                break;
            }
            case 6: {
                AnimatedDrawable that = (AnimatedDrawable) target;
                // Progress is elapsed uptime divided by duration, capped at 1. For example,
                // startTime 1000, duration 400 and now 1200 give 0.5. Reaching exactly 1 stops the
                // animation.
                float t = Math.min(1,
                        (float) (SystemClock.uptimeMillis() - that.startTime) / that.duration);
                that.progress = t;
                if (t == 1.0f) that.running = false;
                if (that.running) {
                    // While the animation runs, the updater is rescheduled about 16 ms ahead,
                    // roughly one frame. Every call invalidates, so each new progress value is
                    // drawn.
                    final long next =  SystemClock.uptimeMillis() + 16L;
                    that.scheduleSelf(that.updater, next);
                }
                that.invalidateSelf();
                break;
            }
            case 7: {
                // Steps progress from 1 to max, sending message 16 before each step and stopping
                // as soon as animating is false. The sleeps block the thread that calls run.
                for (int i = 1; i <= ((AnnularView) target).max; i++) {
                    ((AnnularView) target).handler.sendEmptyMessage(16);
                    if (!((AnnularView) target).animating) {
                        break;
                    }
                    ((AnnularView) target).progress = i;
                    try {
                        Thread.sleep(((AnnularView) target).delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Beyond seven eighths of max, each step adds 1 ms to the delay, which slows
                    // the end. For example, max 80 starts the slowdown at step 71.
                    if (i > ((AnnularView) target).max * 7 / 8) {
                        ((AnnularView) target).delay++;
                    }
                }
                break;
            }
            case 8: {
                final BillingHelper helper = (BillingHelper) target;
                // The listener is told setup has finished before the n_2 task runs. The task runs
                // at once when the service is connected and is otherwise handed to
                // startServiceConnection.
                helper.billingUpdatesListener.onBillingClientSetupFinished();

                n_2 task = new n_2(helper, 10);
                if (helper.isServiceConnected) {
                    task.run();
                } else {
                    helper.startServiceConnection(task);
                }
                break;
            }
            // moveTaskToBack(true) sends the whole task behind other tasks, whether or not this
            // activity is the task's root.
            default:
                ((OnePixelActivity) target).moveTaskToBack(true);
        }
    }
}
