/*
 * Runs on the UI thread to show one entry's current icon bitmap as the top drawable of the
 * TextView at the same index in the activity's iconViews.
 */
package app.iconshape;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import appinfo.AppEntry;

public final class SetIconDrawableTask implements Runnable {
    public final IconLoaderTask owner;
    public final AppEntry icon;
    public final int index;

    public SetIconDrawableTask(IconLoaderTask owner, AppEntry icon, int index) {
        this.owner = owner;
        this.icon = icon;
        this.index = index;
    }

    @Override
    public final void run() {
        final Drawable bitmapDrawable = new BitmapDrawable(this.icon.icon);
        final int size = this.owner.activity.iconSize;
        // setCompoundDrawables uses the drawable's own bounds, so without this square of iconSize
        // the icon would not be drawn at the intended size.
        bitmapDrawable.setBounds(0, 0, size, size);
        ((TextView) this.owner.activity.iconViews.get(this.index)).setCompoundDrawables(null, bitmapDrawable, null, null);
    }
}
