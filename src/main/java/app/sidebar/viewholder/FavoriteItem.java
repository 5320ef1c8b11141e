/*
 * One favorites-grid cell: an add button, an empty placeholder, or an app whose icon and intent
 * are filled on first bind.
 */
package app.sidebar.viewholder;

import android.content.ComponentName;
import android.content.Intent;

import com.gn8.launcher.FastBitmapDrawable;

public final class FavoriteItem {
    public boolean addSlot;
    public ComponentName component;
    public boolean emptySlot;
    public FastBitmapDrawable icon;
    public Intent intent;
}
