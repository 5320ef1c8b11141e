/*
 * Runs one of seventeen small actions on a single target, chosen by kind, so one Runnable class
 * can be posted for many unrelated jobs. The target is cast to the type each branch expects, so
 * pairing a kind with the wrong target type throws ClassCastException when run. Kind 0 counts down
 * a CountDownLatch, which DispatchRunnable kind 0 relies on after running its own target.
 */
package app.launcher.task

import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.view.SurfaceControlViewHost
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.FullyDrawnReporter
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ComputableLiveData
import com.gn8.launcher.BubbleTextView
import com.gn8.launcher.Launcher
import com.gn8.launcher.welcomeguide.WallpaperSelectFragment
import com.welrovan.auto.wallpaper.ArtDetailFragment
import com.welrovan.auto.wallpaper.MuzeiWallpaperService
import com.welrovan.auto.wallpaper.gallery.ChosenPhotoDao
import com.welrovan.auto.wallpaper.gallery.GalleryDatabase
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.welrovan.auto.wallpaper.quicksettings.NextArtworkTileService
import com.welrovan.auto.wallpaper.render.DemoRenderController
import com.welrovan.sidebar.SidebarContainerView
import com.welrovan.theme.store.MineThemeView
import com.weather.widget.LiuDigtalClock
import java.util.concurrent.CountDownLatch
import launcher.launcher.note.R
import worker.BackgroundTaskRunner

/**
 * Posted action on a single target; [kind] selects what is run.
 */
class TaskRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Releases one waiter on the latch; via DispatchRunnable kind 0 this happens only
            // after that runnable's target has run.
            0 -> {
                (target as CountDownLatch).countDown()
            }
            1 -> {
                FullyDrawnReporter.a(target as FullyDrawnReporter)
            }
            2 -> {
                ContentLoadingProgressBar.b(target as ContentLoadingProgressBar)
            }
            3 -> {
                ComputableLiveData.b(target as ComputableLiveData<*>)
            }
            4 -> {
                BubbleTextView.applyDeferredUpdate(target as BubbleTextView)
            }
            5 -> {
                val launcher = target as Launcher
                BackgroundTaskRunner.execute(androidx.appcompat.widget.c_2(launcher, 2))
            }
            6 -> {
                (target as SurfaceControlViewHost).release()
            }
            7 -> {
                com.google.android.material.datepicker.d.b(target as View)
            }
            8 -> {
                val fragment = target as ArtDetailFragment
                // 8 is the value of View.GONE, so the overlay is hidden and takes no layout space.
                fragment.overlayView.setVisibility(8)
            }
            9 -> {
                val activity = target as GallerySettingsActivity
                // Photo rows are read before deleteAll so their files can still be located and
                // removed; swapping the two calls would leave the files on disk with no rows
                // listing them.
                val dao = GalleryDatabase.getInstance(activity).chosenPhotoDao()
                ChosenPhotoDao.deletePhotoFiles(activity, dao.getAllPhotos())
                dao.deleteAll()
            }
            10 -> {
                (target as DemoRenderController).renderer.update(true, false)
            }
            11 -> {
                val v = target as ViewGroup
                v.setVisibility(View.GONE)
            }
            12 -> {
                val container = target as SidebarContainerView
                container.refresh()
                // Resetting loadingView to null makes the removal happen once; a later run finds
                // it null and only refreshes.
                if (container.loadingView != null) {
                    val parent = container.loadingView?.parent as ViewGroup
                    parent.removeView(container.loadingView)
                    container.loadingView = null
                }
            }
            13 -> {
                LiuDigtalClock.refresh(target as LiuDigtalClock)
            }
            14 -> {
                MineThemeView.loadThemes(target as MineThemeView)
            }
            15 -> {
                val service = target as NextArtworkTileService

                // First tries to open the change screen for MuzeiWallpaperService directly;
                // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a service context,
                // not an activity.
                try {
                    service.startActivityAndCollapse(
                        Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                            .putExtra(
                                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                ComponentName(service, MuzeiWallpaperService::class.java)
                            )
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    );

                } catch (e: ActivityNotFoundException) {
                    // Falls back to the generic live-wallpaper chooser when no activity handles
                    // the direct change intent.
                    try {
                        service.startActivityAndCollapse(
                            Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: ActivityNotFoundException) {
                        // Shown only when neither intent resolves, so the tap gives visible
                        // feedback instead of failing silently.
                        Toast.makeText(
                            service, R.string.error_wallpaper_chooser,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            else -> {
                // Every kind outside 0 to 15, including negative values, lands here.
                WallpaperSelectFragment.notifyWallpaperListChanged(target as WallpaperSelectFragment)
            }
        }
    }
}
