package com.gn8.launcher.graphics;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * The icon of an app being installed, its level the install's progress (0 to 100). The first commit
 * only asks it whether the install has completed (Workspace$31); the promise icons that would show it
 * come with their part.
 */
public class PreloadIconDrawable extends DrawableWrapper {
    public PreloadIconDrawable(Drawable icon) {
        super(icon);
    }

    public boolean hasNotCompleted() {
        return getLevel() < 100;
    }
}
