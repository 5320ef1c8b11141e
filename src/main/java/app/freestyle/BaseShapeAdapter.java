package app.freestyle;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.launcher.ui.ActionClickListener;
import appinfo.AppEntry;

/**
 * What every free-style layout shares: its context, the size it is laid out in, the icons' scale,
 * the apps of its slots (FreeStyleAppInfo) and the installed apps (AppEntry) they are found in,
 * edit (0) or show (1) mode, and the listeners of its slots' views.
 */
public abstract class BaseShapeAdapter implements LayoutAdapter {
    public final Context context;
    /** The side of the square that the slots are placed in, in pixels (ShapeView sets it). */
    public int size;
    /**
     * 1 is full size; layouts scale their slots' views by this factor.
     */
    public float scale = 1f;
    public List appInfos = new ArrayList();
    public List<AppEntry> appEntries = new ArrayList<>();
    /** 0 edit, 1 show: a tap then launches the slot's app. */
    public int mode;
    public int rowCount;
    public final View.OnTouchListener touchListener;
    public final ActionClickListener clickListener;
    /** The id (slot position) of the view last tapped. */
    public int clickedId = -1;
    public AppAdapterCallback callback;

    public BaseShapeAdapter(Context context) {
        this.context = context;
        // Both listeners are handed this adapter; kind 1 chooses ActionClickListener's work.
        touchListener = new TouchAnimationListener(this);
        clickListener = new ActionClickListener(this, 1);
    }

    /** The bitmap that a slot shows for an app's icon. */
    public static Bitmap createIconBitmap(Bitmap icon) {
        // An immutable ARGB_8888 copy, so the slot never draws into or changes the app's own
        // bitmap.
        return icon.copy(Bitmap.Config.ARGB_8888, false);
    }
}
