package com.welrovan.sidebar.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * The eye-protection filter: a warm translucent layer over the whole screen, in a window over other apps, that the
 * sidebar's eye-protection tool and EyeProtectionActivity show and hide. One filter for the process.
 */
public class EyeProtectionFilter {
    /** The filter's colour: translucent amber. */
    public static final int FILTER_COLOR = 0x55FF9800;
    /**
     * One per process.
     */
    private static EyeProtectionFilter sInstance;

    public final Context context;
    public final WindowManager windowManager;
    public View filterView;

    protected EyeProtectionFilter(Context context) {
        // The application context, so the process-wide filter holds no activity.
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Only the first call's context is used; later contexts are ignored.
     */
    public static synchronized EyeProtectionFilter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new EyeProtectionFilter(context);
        }
        return sInstance;
    }

    /** The window type of the layer: an overlay over other apps. */
    protected int windowType() {
        // From Android 8.0 only TYPE_APPLICATION_OVERLAY may draw over other apps; earlier
        // versions use the system alert type.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }

    /** Lays the filter over the screen; showing it twice keeps one layer. */
    public void show() {
        if (filterView != null) {
            return;
        }
        // Not focusable or touchable, so keys and touches reach the apps beneath; laid out in and
        // past the screen so the status bar is covered too.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, windowType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        View view = new View(context);
        view.setBackgroundColor(FILTER_COLOR);
        try {
            // Throws without the overlay permission; filterView is set only after success, so
            // isShowing stays false and a later show() tries again.
            windowManager.addView(view, params);
            filterView = view;
        } catch (RuntimeException e) {
            // no permission to draw over other apps: nothing is shown
        }
    }

    public void hide() {
        if (filterView != null) {
            // Cleared after removal so show() may lay a new layer.
            windowManager.removeView(filterView);
            filterView = null;
        }
    }

    public boolean isShowing() {
        return filterView != null;
    }
}
