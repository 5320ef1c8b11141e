package com.gn8.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Parcel;

/**
 * A widget provider as the desktop places it: the system's provider info with the cells that the
 * widget takes at least on the desktop grid. The launcher's own widgets are custom widgets.
 */
public class LauncherAppWidgetProviderInfo extends AppWidgetProviderInfo {
    public boolean isCustomWidget;
    public int spanX;
    public int spanY;

    public static LauncherAppWidgetProviderInfo fromProviderInfo(Context context, AppWidgetProviderInfo info) {
        // Already the launcher's kind: returned as is, with the spans it has.
        if (info instanceof LauncherAppWidgetProviderInfo) {
            return (LauncherAppWidgetProviderInfo) info;
        }
        // Copies every field of the system's info through its parcel form.
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Back to the start, so the constructor reads the fields from the first one written.
        parcel.setDataPosition(0);
        LauncherAppWidgetProviderInfo launcherInfo = new LauncherAppWidgetProviderInfo(parcel);
        parcel.recycle();
        launcherInfo.initSpans(context);
        return launcherInfo;
    }

    public LauncherAppWidgetProviderInfo() {
    }

    private LauncherAppWidgetProviderInfo(Parcel in) {
        super(in);
    }

    /** Cells of 70dp, less 30dp of margin, as widget providers size themselves; at most the grid. */
    public void initSpans(Context context) {
        InvariantDeviceProfile idp = LauncherAppState.getIDP(context);
        float density = context.getResources().getDisplayMetrics().density;
        // E.g. minWidth 250px at density 2.5 is 100dp; (100 + 30) / 70 = 1.86, so 2 columns, kept
        // between 1 and the grid.
        spanX = Math.max(1, Math.min(idp.numColumns, (int) Math.ceil((minWidth / density + 30) / 70)));
        spanY = Math.max(1, Math.min(idp.numRows, (int) Math.ceil((minHeight / density + 30) / 70)));
    }
}
