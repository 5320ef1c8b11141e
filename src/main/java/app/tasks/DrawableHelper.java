/*
 * Loads the seek_back drawable from the given Resources, resolving any theme attributes against
 * the supplied theme.
 */
package app.tasks;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import launcher.launcher.note.R;

public abstract class DrawableHelper {
    public static Drawable loadDrawable(Resources resources, Resources.Theme theme) {
        return resources.getDrawable(R.drawable.seek_back, theme);
    }
}
