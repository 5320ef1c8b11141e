package com.gn8.launcher.qsb;

/**
 * The search bar's host: which kind of search bar the desktop shows (0, the launcher's own).
 */
public class QsbWidgetHostView {
    /**
     * This is static and shared by the whole process, and it is 0 until something assigns it.
     */
    public static int sQsbType;
}
