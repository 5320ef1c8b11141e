package com.gn8.launcher;

import android.view.View;

/**
 * A test, or an action, on each item of the desktop and the hotseat with its view; true stops the walk.
 */
public interface Workspace$ItemOperator {
    /**
     * View is null for folder contents that removeItemsByMatcher visits, and can be null in
     * findView, so operators must accept it.
     */
    boolean evaluate(View view, ItemInfo itemInfo);
}
