package com.welrovan.sidebar.view;

import android.content.Context;
import android.view.WindowManager;

/**
 * The eye-protection filter of MIUI 8 before Android 7.1, where a toast window needs no overlay permission: the same
 * layer in a toast window. stop() also lets the filter go.
 */
public class EyeProtectionCompatFilter extends EyeProtectionFilter {
    /**
     * Its own instance, apart from the parent's, so the two modes never share one filter.
     */
    private static EyeProtectionCompatFilter sInstance;

    protected EyeProtectionCompatFilter(Context context) {
        super(context);
    }

    public static synchronized EyeProtectionCompatFilter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new EyeProtectionCompatFilter(context);
        }
        return sInstance;
    }

    @Override
    protected int windowType() {
        // A toast window takes no permission to draw over apps here.
        return WindowManager.LayoutParams.TYPE_TOAST;
    }

    /**
     * After this, getInstance builds a fresh filter.
     */
    public void stop() {
        hide();
        // Cleared under the class lock that the static synchronized getInstance also holds.
        synchronized (EyeProtectionCompatFilter.class) {
            sInstance = null;
        }
    }
}
