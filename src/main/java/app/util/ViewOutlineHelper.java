/*
 * Static one-call wrappers: switching nested scrolling on a View, switching outline clipping on
 * constraint-layout image filter views, setting a rounded outline, and reading usage-stats fields.
 */
package app.util;

import android.app.usage.UsageStats;
import android.graphics.Outline;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;

/**
 * Static wrappers around single view, outline and usage-stats calls.
 */
public abstract class ViewOutlineHelper {

    public static void enableNestedScrolling(View view) {
        view.setNestedScrollingEnabled(true);
    }

    public static void disableNestedScrolling(View view) {
        view.setNestedScrollingEnabled(false);
    }

    public static void enableButtonClip(ImageFilterButton button) {
        // Clipping takes effect only where the view has an outline, such as one shaped with
        // setRoundedOutline in an outline provider.
        button.setClipToOutline(true);
    }

    public static void disableButtonClip(ImageFilterButton button) {
        button.setClipToOutline(false);
    }

    public static void enableViewClip(ImageFilterView view) {
        view.setClipToOutline(true);
    }

    public static void disableViewClip(ImageFilterView view) {
        view.setClipToOutline(false);
    }

    public static void setRoundedOutline(Outline outline, int w, int h, float radius) {
        // The rectangle starts at the origin, so w and h are the outline's full width and height
        // in pixels; a radius of 0 gives square corners.
        outline.setRoundRect(0, 0, w, h, radius);
    }

    public static void readForegroundTime(UsageStats stats) {
        stats.getTotalTimeInForeground();
    }

    public static void readPackageName(UsageStats stats) {
        stats.getPackageName();
    }
}
