/*
 * Runs one of seven actions chosen by kind, each taking a target plus one extra argument, both
 * cast to the types the branch expects. Kind 0 chains into TaskRunnable kind 0 to count down a
 * latch once the target Runnable finishes.
 */
package app.launcher.task

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.palette.graphics.Palette
import com.gn8.launcher.BubbleTextView
import com.gn8.launcher.IconCache
import com.gn8.launcher.ShortcutInfo
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.sdk.controller.l_2
import com.ironsource.sdk.controller.t_2
import com.weather.widget.LiuDigtalClock
import com.weather.widget.PaletteCache
import com.weather.widget.PaletteLoader
import java.util.concurrent.CountDownLatch

/**
 * Posted action taking a target and one argument; [kind] selects what is run.
 */
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as Runnable).run()
                // The latch is released only after the target returns; if the target throws,
                // countDown is skipped.
                TaskRunnable(argument as CountDownLatch, 0).run()
            }
            1 -> {
                ResourcesCompat.FontCallback.a(
                    target as ResourcesCompat.FontCallback,
                    argument as Typeface
                )
            }
            2 -> (target as LevelPlayNativeAd).let {
                // With c null the safe call skips reporting and nothing happens.
                it.c?.onAdLoadFailed(it, argument as IronSourceError)
            }
            3 -> {
                BubbleTextView.applyIconFromCache(target as BubbleTextView, argument as IconCache)
            }
            4 -> {
                (target as BubbleTextView).applyFromShortcutInfo(argument as ShortcutInfo, true)
            }
            5 -> {
                // The array acts as an out-parameter: only index 0 is written, so it needs at
                // least one slot.
                val arr = argument as Array<Palette>
                arr[0] = PaletteCache.getInstance()
                    .getPalette(LiuDigtalClock.getPaletteSource((target as PaletteLoader).source))
            }
            else -> (target as t_2).let {
                it.V.a(
                    l_2.b(
                        argument as String,
                        it.k()
                    ).a()
                )
            }
        }
    }
}
